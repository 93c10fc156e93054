/*
 * Emoji keyboard callbacks for FormClient's chat input. Selecting an emoji appends a
 * "[emoji_u<key>]" token, fully covered by an image span of the drawable with that name scaled to
 * 40×40. Backspace deletes such tokens whole.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.taltato.app.chat.FormClient;

import io.klpu.emoji.EmojiView;

public class ChatEmojiInputListener implements EmojiView.OnEmojiActionListener {

    final FormClient client;

    public ChatEmojiInputListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onBackspace() {
        // Backspace right after a "]" removes everything back to the last "[" before it,
        // so a whole emoji token goes in one step. Otherwise a single character goes.
        int selectedIndex = FormClient.getInputText(client).getSelectionStart();
        String temp = FormClient.getInputText(client).getText().toString();
        // With the cursor at position 0 there is nothing before it, so nothing is deleted.
        if (selectedIndex > 0) {
            if ("]".equals(temp.substring(selectedIndex - 1, selectedIndex))) {
                int start = temp.lastIndexOf("[", selectedIndex - 1);
                // A "]" with no "[" before it is removed on its own.
                if (start < 0) {
                    start = selectedIndex - 1;
                }
                FormClient.getInputText(client).getText().delete(start, selectedIndex);
            }else {
                FormClient.getInputText(client).getText().delete(selectedIndex - 1, selectedIndex);
            }
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        // The drawable is looked up by name in this package; a null bitmap inserts nothing.
        Bitmap b = BitmapFactory.decodeResource(client.getResources(), client.getResources().getIdentifier("emoji_u" + key, "drawable", client.getPackageName()));
        if (b != null) {
            int oldHeight = b.getHeight();
            int oldWidth = b.getWidth();
            int newWidth = 40;
            int newHeight = 40;
            Matrix matrix = new Matrix();
            // Separate factors force 40×40 whatever the source shape; a 72×72 source gives about
            // 0.556 on both axes.
            float scaleWidth = ((float) newWidth) / oldWidth;
            float scaleHeight = ((float) newHeight) / oldHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, oldWidth, oldHeight, matrix, true);
            ImageSpan span = new ImageSpan(client, resizeBmp);
            String content = "[emoji_u" + key + "]";
            SpannableString spanString = new SpannableString(content);
            int start = content.indexOf('[');
            int end = content.indexOf(']') + 1;
            // start is 0 and end is the token length, so the span covers the whole token;
            // exclusive-exclusive keeps text typed beside it out of the span.
            spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FormClient.getInputText(client).append(spanString);
        }
    }
}
