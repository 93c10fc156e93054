/*
 * Click handler for the cancel control of the home menu; it dismisses the popup window held by
 * HomeActivity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.HomeActivity;

public class HomeMenuCancelListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeMenuCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.getPopupWindow(activity).dismiss();
    }
}
