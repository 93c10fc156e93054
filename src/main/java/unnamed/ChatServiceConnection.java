/*
 * Connects the chat client to XXService. On connect, it stores the service on the client and
 * registers the client for connection-status callbacks. It then logs in with saved credentials if
 * not yet authenticated, marks chatting, and sends any pending message. On disconnect, it
 * unregisters and clears the stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taltato.app.chat.FormClient;
import com.taltato.app.service.XXService;

public class ChatServiceConnection implements ServiceConnection {
    final FormClient client;

    public ChatServiceConnection(FormClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        FormClient.setService(client, ((XXService.LocalBinder) service).getService());
        FormClient.getService(client).registerConnectionStatusCallback(client);
        if (!FormClient.getService(client).isAuthenticated()) {
            // The credentials are read from prefs under "account" and "password", with empty
            // strings as defaults.
            String usr = PrefUtils.getPrefString(client, "account", "");
            String password = PrefUtils.getPrefString(client, "password", "");
            FormClient.getService(client).login(usr, password);
        }
        FormClient.getService(client).setIsChatting(true);
        String pending = FormClient.getPendingMsg(client);
        // A null or empty pending message sends nothing.
        if (pending != null && !"".equals(pending)) {
            FormClient.callSendText(client, pending);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        FormClient.getService(client).unRegisterConnectionStatusCallback();
        FormClient.setService(client, (XXService) null);
    }
}
