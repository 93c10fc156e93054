/*
 * Runs FormClient's paging setup on the UI thread, so this runnable can be started from a worker
 * thread and still touch the views safely.
 */
package unnamed;

import com.taltato.app.chat.FormClient;

/** 加载聊天记录（在界面线程） */
public class InitDataRunnable implements Runnable {
    final FormClient client;

    public InitDataRunnable(FormClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FormClient.callInitPaging(client);
            }
        });
    }
}
