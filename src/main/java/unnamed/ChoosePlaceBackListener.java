/*
 * Click listener that finishes the place-choosing activity without setting a result.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ChoosePlaceActivity;

public class ChoosePlaceBackListener implements View.OnClickListener {
    final ChoosePlaceActivity choosePlaceActivity;

    public ChoosePlaceBackListener(ChoosePlaceActivity choosePlaceActivity) {
        this.choosePlaceActivity = choosePlaceActivity;
    }

    @Override
    public void onClick(View view) {
        choosePlaceActivity.finish();
    }
}
