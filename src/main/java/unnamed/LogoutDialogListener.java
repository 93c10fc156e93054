/*
 * Callback for the settings exit dialog. One path just closes the home and settings screens. The
 * other logs out, starts the login screen, stops the background service and closes both screens.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SettingsActivity;
import com.taltato.app.service.XXService;

public class LogoutDialogListener implements DialogUtils.ExitHintCallback {
  private final SettingsActivity activity;

    public LogoutDialogListener(SettingsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCloseApp() {
        // HomeActivity.instance is a static field that must be set, or this call throws.
        HomeActivity.instance.finish();
        activity.finish();
    }

    @Override
    public void onExitLogin() {
       UserPrefs.logout(activity.getApplicationContext());
       // Mode 0 is MODE_PRIVATE, and commit writes synchronously before the login screen starts.
       activity.getSharedPreferences("usage_info", 0).edit().putBoolean("isFirstUse", false).commit();

       // The login screen is started before the current screens finish, so the task keeps a
       // visible activity.
       activity.startActivity(new Intent(activity, LoginActivity.class));
        Intent xxservice1 = new Intent(activity,
                XXService.class);
        activity.stopService(xxservice1);

        HomeActivity.instance.finish();
        activity.finish();
    }
}
