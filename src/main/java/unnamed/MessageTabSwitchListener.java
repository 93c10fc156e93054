/*
 * Switches the home screen to the messages tab, creating a new MessagesFragment only when
 * TAG_MESSAGE is not already the current tag, so repeat taps leave the open tab untouched.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.fragment.MessagesFragment;

public class MessageTabSwitchListener implements View.OnClickListener {

    final HomeActivity activity;

    public MessageTabSwitchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!"TAG_MESSAGE".equals(HomeActivity.getCurrentTag(activity))) {
            HomeActivity.showFragment(activity, "TAG_MESSAGE", MessagesFragment.newInstance());
        }
    }
}
