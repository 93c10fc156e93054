/*
 * Hides FormClient's emoji view when the input gains focus. Losing focus changes nothing.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

/** 输入框获得焦点时收起表情 */
public class InputFocusListener implements View.OnFocusChangeListener {
    final FormClient client;

    public InputFocusListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FormClient.getEmojiView(client).setVisibility(View.GONE);
        }
    }
}
