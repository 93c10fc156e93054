/*
 * From the guide screen, opens the login screen and stores the intent on the guide activity. It
 * then finishes the guide, so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.GuideActivity;
import com.taltato.app.activity.LoginActivity;

public class GuideLoginClickListener implements View.OnClickListener {

    final GuideActivity activity;

    public GuideLoginClickListener(GuideActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        GuideActivity.setTargetIntent(activity, new Intent(activity, LoginActivity.class));
        activity.startActivity(GuideActivity.getTargetIntent(activity));
        activity.finish();
    }
}
