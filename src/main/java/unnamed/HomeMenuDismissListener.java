/*
 * Restores the more button's pull_up icon whenever the home menu popup is dismissed, pairing with
 * the pull_down icon set when the menu opens.
 */
package unnamed;

import android.widget.PopupWindow;

import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;

public class HomeMenuDismissListener implements PopupWindow.OnDismissListener {

    final HomeActivity activity;

    public HomeMenuDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        HomeActivity.getMoreButton(activity).setImageResource(R.drawable.pull_up);
    }
}
