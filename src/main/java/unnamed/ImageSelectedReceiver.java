/*
 * Receives broadcasts and, only for the matching action, stores the file paths from the intent on
 * the chat screen before starting the upload; the paths must be set first.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.chat.FormClient;

public class ImageSelectedReceiver extends BroadcastReceiver {

    final FormClient client;

    public ImageSelectedReceiver(FormClient client) {
        this.client = client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("lNc_imageSelectedAction")) {
            FormClient.setFilePaths(client, intent.getStringArrayListExtra("filePath"));
            FormClient.callStartUploadThread(client);
        }
    }
}
