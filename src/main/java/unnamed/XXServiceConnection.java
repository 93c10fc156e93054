/*
 * Binds the post screen to the chat service. On connect the binder's service is stored, the
 * activity is registered for status callbacks, a login is made from saved prefs if the service is
 * not authenticated, and chatting is marked on.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taltato.app.activity.PostNew;
import com.taltato.app.service.XXService;

public class XXServiceConnection implements ServiceConnection {
    final PostNew activity;

    public XXServiceConnection(PostNew activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Must come first, because each later call reads the service back from the activity.
        PostNew.setChatService(activity, ((XXService.LocalBinder) service).getService());
        PostNew.getChatService(activity).registerConnectionStatusCallback(activity);
        if (!PostNew.getChatService(activity).isAuthenticated()) {
            // Missing prefs default to empty strings.
            String usr = PrefUtils.getPrefString(activity, "account", "");
            String password = PrefUtils.getPrefString(activity, "password", "");
            PostNew.getChatService(activity).login(usr, password);
        }
        PostNew.getChatService(activity).setIsChatting(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The callback is unregistered before the reference is cleared, since clearing it first
        // would leave nothing to call.
        PostNew.getChatService(activity).unRegisterConnectionStatusCallback();
        PostNew.setChatService(activity, (XXService) null);
    }

}
