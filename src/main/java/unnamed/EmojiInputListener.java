/*
 * Links the emoji panel to the post text field. Backspace deletes a whole emoji tag when one ends
 * at the cursor, otherwise one character. Picking an emoji appends its text tag, drawn as a scaled
 * image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.taltato.app.R;
import com.taltato.app.activity.PostNew;

import io.klpu.emoji.EmojiView;

public class EmojiInputListener implements EmojiView.OnEmojiActionListener {
    final PostNew activity;

    public EmojiInputListener(PostNew activity) {
        this.activity = activity;
    }

    @Override
    public void onBackspace() {
        // Uses the selection start, so with a range selected only the character before its start
        // is treated.
        int curPos = PostNew.getContentEdit(activity).getSelectionStart();
        String content = PostNew.getContentEdit(activity).getText().toString();

        // At position 0 there is nothing before the cursor, and nothing is deleted.
        if (curPos > 0) {
            // The tail is the character before the cursor, so a whole-tag delete happens when the
            // cursor sits right after a "]".
            String tail = content.substring(curPos - 1, curPos);

            // a trailing "]" closes an emoji tag, which is removed as a whole
            if ("]".equals(tail) && content.lastIndexOf("[", curPos - 1) != -1) {
                // Deletes from the last "[" before the cursor to the cursor: "hi[emoji_uabc]" with
                // the cursor at 14 removes indices 2 to 14.
                int start = content.lastIndexOf("[", curPos - 1);
                PostNew.getContentEdit(activity).getText().delete(start, curPos);
            } else {
                PostNew.getContentEdit(activity).getText().delete(curPos - 1, curPos);
            }

        }
    }

    @Override
    public void onEmojiSelected(String optsTag) {
        // The drawable is looked up by name, "emoji_u" plus the tag. An unknown name yields no
        // bitmap, and nothing is inserted.
        Bitmap myBitmap = BitmapFactory.decodeResource(
                activity.getResources(), activity.getResources()
                        .getIdentifier("emoji_u" + optsTag, "drawable",
                                activity.getPackageName()));
        if (myBitmap != null) {
            int bmpWidth = myBitmap.getWidth();
            int bmpHeight = myBitmap.getHeight();
            // Both target sides use the same emoji dimension, so the image is stretched into a
            // square.
            int newWidth = (int) activity.getResources().getDimension(
                    R.dimen.emoji);
            int newHeight = (int) activity.getResources().getDimension(
                    R.dimen.emoji);
            Matrix matrix = new Matrix();
            // For example, a 64x64 bitmap with a 32px dimension gives a scale of 0.5 on each axis.
            float scaleWidth = ((float) newWidth) / bmpWidth;
            float scaleHeight = ((float) newHeight) / bmpHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizeBmp = Bitmap.createBitmap(myBitmap, 0, 0, bmpWidth,
                    bmpHeight, matrix, true);
            ImageSpan imageSpan = new ImageSpan(activity, resizeBmp);
            // The bracketed text is what backspace later matches and what the field's text holds.
            String str = "[emoji_u" + optsTag + "]";
            SpannableString spannableString = new SpannableString(str);
            // The span covers the whole string, from "[" through "]".
            spannableString.setSpan(imageSpan,
                    str.indexOf('['),
                    str.indexOf(']') + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended at the end of the field, not at the cursor.
            PostNew.getContentEdit(activity).append(spannableString);
        }
    }
}
