/*
 * Routes a tap on the personal center control by login state: logged-in users open
 * PersonalCenterActivity, and anyone else opens LoginActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.PersonalCenterActivity;

public class PersonalCenterClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public PersonalCenterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is read from HomeActivity at tap time, not when the listener is built.
        if (HomeActivity.isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
