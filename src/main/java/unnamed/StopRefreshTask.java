/*
 * Calls stopRefresh on the chat screen's list when run, so the call can be posted to run later.
 */
package unnamed;

import com.taltato.app.chat.FormClient;

public class StopRefreshTask implements Runnable{

    final FormClient client;

    public StopRefreshTask(FormClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        FormClient.getListView(client).stopRefresh();
    }
}
