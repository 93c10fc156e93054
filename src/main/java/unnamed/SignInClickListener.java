/*
 * On click, leaves the sign-in screen, opening the login screen when SignInActivity.isLogin
 * reports true and the guide screen otherwise. The sign-in activity is finished in both cases, so
 * Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.GuideActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SignInActivity;

public class SignInClickListener implements View.OnClickListener {

    final SignInActivity activity;

    public SignInClickListener(SignInActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SignInActivity.isLogin(activity)) {
            activity.startActivity(new Intent(activity, LoginActivity.class));

        } else {
            activity.startActivity(new Intent(activity, GuideActivity.class));
        }
        activity.finish();
    }
}
