/*
 * On any touch, hides the emoji panel and dismisses the soft keyboard, then returns false so the
 * touch is not consumed and the view's own handling goes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.taltato.app.chat.FormClient;

public class HidePanelTouchListener implements View.OnTouchListener{
    final FormClient client;

    public HidePanelTouchListener(FormClient client) {
        this.client = client;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FormClient.getEmojiView(client).setVisibility(View.GONE);
        FormClient.getInputMethodManager(client).hideSoftInputFromWindow(FormClient.getInputText(client).getWindowToken(), 0);
        return false;
    }
}
