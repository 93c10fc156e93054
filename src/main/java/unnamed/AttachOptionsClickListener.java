/*
 * On click, shows a two-option dialog over the chat screen and hands the chosen option to an
 * AttachOptionListener bound to this listener's screen.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

public class AttachOptionsClickListener implements View.OnClickListener{

    final FormClient client;

    public AttachOptionsClickListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showDynamicOperation(client, "拍照", "相册", new AttachOptionListener(this));
    }
}
