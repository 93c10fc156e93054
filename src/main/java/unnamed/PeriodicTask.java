package unnamed;

import android.text.TextUtils;

import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;

/**
 * Checks the chat connection every minute and logs in again with the stored user when it is lost.
 */
public class PeriodicTask implements Runnable {
    final XXService service;

    public PeriodicTask(XXService service) {
        this.service = service;
    }

    @Override
    public void run() {
        User user = UserPrefs.getUserInfo(service);
        if (!service.isAuthenticated() && user != null && !TextUtils.isEmpty(user.getUserName())
                && !TextUtils.isEmpty(user.getPassword())) {
            service.login(user.getUserName(), user.getPassword());
        }
        XXService.getHandler(service).postDelayed(this, 60 * 1000L);
    }
}
