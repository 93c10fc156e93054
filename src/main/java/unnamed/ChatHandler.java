/*
 * Applies updates to the chat screen that other code posts, keyed by message code. Code 1 appends
 * a message, codes 2 to 4 show, advance and hide the progress bar, 8 hands a stored picture
 * message to the service for sending, 9 only refreshes the list, and 10 toggles focus visibility.
 * An unknown code changes nothing beyond the first step.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.taltato.app.chat.FormClient;

import java.io.FileNotFoundException;

public class ChatHandler extends Handler {

    final FormClient client;

    public ChatHandler(FormClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {

        // Runs for every code, so after any update the list no longer stacks from the bottom.
        FormClient.getListView(client).setStackFromBottom(false);
        switch (msg.what) {
            case 1:
                com.taltato.app.db.entity.Message message = (com.taltato.app.db.entity.Message)msg.obj;
                FormClient.getMessages(client).add(message);

                FormClient.getAdapter(client).notifyDataSetChanged();
                FormClient.getListView(client).setSelection(FormClient.getNewMessages(client).size());
                FormClient.getListView(client).setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                break;
            case 2:
                // The bar is set up only while hidden, so repeated code 2 posts do not reset
                // progress already under way back to 1.
                if(FormClient.getProgressBar(client).getVisibility() == View.GONE) {
                    FormClient.getProgressBar(client).setMax(100);
                    FormClient.getProgressBar(client).setProgress(1);
                    FormClient.getProgressBar(client).setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                FormClient.getProgressBar(client).setProgress(msg.arg1);
                break;
            case 4:
                FormClient.getProgressBar(client).setVisibility(View.GONE);
                break;
            case 8:
                try {
                    // A missing picture file only shows a toast, and the list is refreshed in both
                    // outcomes.
                    FormClient.getService(client).sendChatPic((com.taltato.app.db.entity.Message)msg.obj);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    DialogUtils.showToast(client, "图片发送失败");
                }
                FormClient.getAdapter(client).notifyDataSetChanged();

                break;
            case 9:

                FormClient.getAdapter(client).notifyDataSetChanged();
                break;
            case 10:
                // obj must be a Boolean here; a null value would throw on unboxing.
                boolean isfocus = (boolean)msg.obj;
                AppLog.info("dev_isFocus:"+isfocus);
                FormClient.callSetFocusVisible(client, isfocus);
                break;
        }

    }

}
