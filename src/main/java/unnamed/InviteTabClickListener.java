/*
 * Switches the home screen to the invite tab by asking HomeActivity to show a new InviteFragment
 * under the TAG_INVITE tag.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.fragment.InviteFragment;

public class InviteTabClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public InviteTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.showFragment(activity, "TAG_INVITE", InviteFragment.newInstance());
    }
}
