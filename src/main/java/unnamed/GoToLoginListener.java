/*
 * Dialog callback that sets a LoginActivity intent as the welcome screen's next intent and starts
 * the intent returned by intentOf. It then finishes the welcome activity.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.WelcomeActivity;

class GoToLoginListener implements DialogUtils.ClickCallback {

    final WelcomeLoginResponseHandler handler;

    GoToLoginListener(WelcomeLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick() {
        WelcomeActivity.setNextIntent(handler.activity, new Intent(WelcomeActivity.contextOf(handler.activity), LoginActivity.class));
        handler.activity.startActivity(WelcomeActivity.intentOf(handler.activity));
        handler.activity.finish();
    }
}
