/*
 * Uses the same routing as the personal center control: a tap opens PersonalCenterActivity when
 * HomeActivity reports a logged-in user, and LoginActivity otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.PersonalCenterActivity;

public class UserCenterClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public UserCenterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check runs on each tap, so a login made elsewhere takes effect on the next tap
        // without rebuilding the listener.
        if (HomeActivity.isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
