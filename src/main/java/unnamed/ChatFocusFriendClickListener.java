/*
 * Click listener that passes every click to FormClient.callFocusFriend for the client it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

/** 关注聊天对象 */
public class ChatFocusFriendClickListener implements View.OnClickListener {
    final FormClient client;

    public ChatFocusFriendClickListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        FormClient.callFocusFriend(client);
    }
}
