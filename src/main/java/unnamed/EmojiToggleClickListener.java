/*
 * Toggles the emoji panel: a visible panel is hidden; otherwise the panel is shown, the soft
 * keyboard is dismissed, and the list is set to always scroll.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.taltato.app.chat.FormClient;

public class EmojiToggleClickListener implements View.OnClickListener{

    final FormClient client;

    public EmojiToggleClickListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        if (FormClient.getEmojiView(client).getVisibility() == View.VISIBLE) {
            FormClient.getEmojiView(client).setVisibility(View.GONE);
        }else {
            // With always-scroll the list moves to its last item on later data changes.
            FormClient.getListView(client).setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            FormClient.getEmojiView(client).setVisibility(View.VISIBLE);
            FormClient.getInputMethodManager(client).hideSoftInputFromWindow(FormClient.getInputText(client).getWindowToken(), 0);
        }
    }
}
