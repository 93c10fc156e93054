/*
 * On click, dismisses the soft keyboard from the input field's window and hides the emoji panel,
 * reaching both through the adapter's chat screen.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

public class HideKeyboardClickListener implements View.OnClickListener{

    final FormClient.MessageAdapter holder;

    public HideKeyboardClickListener(FormClient.MessageAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FormClient.getInputMethodManager(holder.client).hideSoftInputFromWindow(FormClient.getInputText(holder.client).getWindowToken(), 0);
        FormClient.getEmojiView(holder.client).setVisibility(View.GONE);
    }
}
