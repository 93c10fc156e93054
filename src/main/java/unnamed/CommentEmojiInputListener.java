/*
 * Emoji keyboard callbacks for CommentFragment's comment input. Chosen emoji become
 * "[emoji_u<code>]" tokens drawn as 40×40 images, and backspace removes a token whole.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.taltato.app.fragment.CommentFragment;

import io.klpu.emoji.EmojiView;

public class CommentEmojiInputListener implements EmojiView.OnEmojiActionListener {
    final CommentFragment fragment;

    public CommentEmojiInputListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackspace() {
        int start = CommentFragment.getCommentInput(this.fragment).getSelectionStart();
        String code = CommentFragment.getCommentInput(this.fragment).getText().toString();
        // Nothing is deleted when the cursor is at the start.
        if (start > 0) {
            // The token is removed when the character before the cursor is "]".
            if ("]".equals(code.substring(start - 1, start)) && code.lastIndexOf("[", start - 1) >= 0) {
                // Deletion reaches back to the last "[" before the cursor.
                int from = code.lastIndexOf("[", start - 1);
                CommentFragment.getCommentInput(this.fragment).getText().delete(from, start);
                // Returning here stops the single-character delete below from also running.
                return;
            }
            // Plain single-character delete, also used for a "]" with no "[" before it; "ab]" with
            // the cursor at 3 loses only the "]".
            CommentFragment.getCommentInput(this.fragment).getText().delete(start - 1, start);
        }
    }

    @Override
    public void onEmojiSelected(String code) {
        // The drawable is looked up by name in the hosting activity's package; a null bitmap means
        // nothing is inserted.
        Bitmap yufaceBitmap = BitmapFactory.decodeResource(this.fragment.getResources(), this.fragment.getResources().getIdentifier("emoji_u" + code, "drawable", this.fragment.getActivity().getPackageName()));
        if (yufaceBitmap != null) {
            int width = yufaceBitmap.getWidth();
            int height = yufaceBitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled separately to 40 pixels; an 80×60 source gives factors 0.5 and
            // about 0.667.
            matrix.postScale(((float) 40) / ((float) width), ((float) 40) / ((float) height));
            Bitmap yufaceBitmapNew = Bitmap.createBitmap(yufaceBitmap, 0, 0, width, height, matrix, true);
            ImageSpan imageSpan = new ImageSpan(this.fragment.getActivity(), yufaceBitmapNew);
            String emojiCharacter = "[emoji_u" + code + "]";
            SpannableString spannableString = new SpannableString(emojiCharacter);
            // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed next to the token does not
            // join the span.
            spannableString.setSpan(imageSpan, emojiCharacter.indexOf('['), emojiCharacter.indexOf(']') + 1, 33);
            // append adds the token at the end of the text, not at the cursor.
            CommentFragment.getCommentInput(this.fragment).append(spannableString);
        }
    }
}
