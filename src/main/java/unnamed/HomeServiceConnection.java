/*
 * Links HomeActivity to the bound XXService. On connect, it stores the service taken from the
 * local binder and registers the activity for connection-status callbacks. On disconnect, it
 * unregisters and clears the stored reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.service.XXService;

public class HomeServiceConnection implements ServiceConnection {
    final HomeActivity activity;

    public HomeServiceConnection(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only when the service runs in this process and returns its LocalBinder.
        HomeActivity.setXxService(activity, ((XXService.LocalBinder) service).getService());
        HomeActivity.getXxService(activity).registerConnectionStatusCallback(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        HomeActivity.getXxService(activity).unRegisterConnectionStatusCallback();
        HomeActivity.setXxService(activity, (XXService) null);
    }
}
