/*
 * Opens the home menu popup below the more button and switches the button's icon to pull_down;
 * HomeMenuDismissListener switches it back when the popup closes.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;

public class HomeMenuOpenListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeMenuOpenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        HomeActivity.getMoreButton(activity).setImageResource(R.drawable.pull_down);
        HomeActivity.getPopupWindow(activity).showAsDropDown(HomeActivity.getMoreButton(activity), 0, -18);
    }
}
