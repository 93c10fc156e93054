/*
 * Routes away from the start screen when run. It opens the welcome guide on first use and the
 * welcome screen otherwise. It then finishes StartActivity in both cases, so the start screen
 * leaves the back stack.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.StartActivity;
import com.taltato.app.activity.WelcomeActivity;
import com.taltato.app.activity.WelcomeGuideActivity;

public class StartRouteRunnable implements Runnable {

    final StartActivity activity;

    public StartRouteRunnable(StartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        if (StartActivity.getFirstUse(activity)) {
            activity.startActivity(new Intent(activity, WelcomeGuideActivity.class));
        } else {
            activity.startActivity(new Intent(activity, WelcomeActivity.class));
        }
        activity.finish();
    }
}
