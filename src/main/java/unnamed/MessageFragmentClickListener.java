/*
 * Shows the messages tab on the home screen by passing a new MessagesFragment under TAG_MESSAGE to
 * HomeActivity, even when that tab is already current.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.fragment.MessagesFragment;

public class MessageFragmentClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public MessageFragmentClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.showFragment(activity, "TAG_MESSAGE", MessagesFragment.newInstance());
    }
}
