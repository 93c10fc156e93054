/*
 * Starts the chat settings screen, using the intent that FormClient builds for this client.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

/** 打开聊天设置 */
public class ImageButtonListener implements View.OnClickListener {
    final FormClient client;

    public ImageButtonListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        client.startActivity(FormClient.getChatSettingIntent(client));
    }
}
