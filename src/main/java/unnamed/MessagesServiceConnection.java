/*
 * Connects the messages screen to the chat service. On connect, the binder is cast to the
 * service's LocalBinder, the service is stored on the activity, and the activity registers itself
 * for connection status callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taltato.app.activity.MessagesActivity;
import com.taltato.app.service.XXService;

public class MessagesServiceConnection implements ServiceConnection {
    final MessagesActivity activity;

    public MessagesServiceConnection(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MessagesActivity.setChatService(activity, ((XXService.LocalBinder) service).getService());
        MessagesActivity.getChatService(activity).registerConnectionStatusCallback(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The callback is unregistered before the stored reference is cleared, because once it is
        // cleared there is no service left to unregister from.
        MessagesActivity.getChatService(activity).unRegisterConnectionStatusCallback();
        MessagesActivity.setChatService(activity, (XXService) null);
    }
}
