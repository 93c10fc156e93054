/*
 * Sends the input field's current text through the chat screen on click. An empty field sends
 * nothing, but text made only of spaces is still non-empty and is sent.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

public class SendTextClickListener implements View.OnClickListener{

    final FormClient client;

    public SendTextClickListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        String content = FormClient.getInputText(client).getText().toString();
        if (content.length() > 0) {
            FormClient.callSendText(client, content);
        }
    }
}
