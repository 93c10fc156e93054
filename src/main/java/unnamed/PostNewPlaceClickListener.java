/*
 * Click handler that opens ChoosePlaceActivity for a result with request code 1, the same code the
 * album picker launch uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ChoosePlaceActivity;
import com.taltato.app.activity.PostNew;

public class PostNewPlaceClickListener implements View.OnClickListener {
    final PostNew postNew;

    public PostNewPlaceClickListener(PostNew pn) {
        postNew = pn;
    }

    @Override
    public void onClick(View v) {
        postNew.startActivityForResult(new Intent(postNew, ChoosePlaceActivity.class), 1);
    }
}
