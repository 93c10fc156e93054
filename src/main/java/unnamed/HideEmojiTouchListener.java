/*
 * Hides the emoji panel on any touch and returns false, so the event is not consumed and the
 * touched view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.taltato.app.chat.FormClient;

public class HideEmojiTouchListener implements View.OnTouchListener{
    final FormClient client;

    public HideEmojiTouchListener(FormClient client) {
        this.client = client;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FormClient.getEmojiView(client).setVisibility(View.GONE);
        return false;
    }
}
