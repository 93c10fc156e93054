package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.taltato.app.R;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;

import io.klpu.emoji.EmojiView;

/**
 * 发送表情事件监听
 */
public class NewsDetailEmojiInputListener implements EmojiView.OnEmojiActionListener {

    final CourtyadrNewsDetailActivity activity;
    public NewsDetailEmojiInputListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackspace() {
        int i = CourtyadrNewsDetailActivity.getInputEdit(activity).getSelectionStart();
        String str = CourtyadrNewsDetailActivity.getInputEdit(activity).getText().toString();
        // At position 0 there is nothing before the caret, so nothing is deleted.
        if (i > 0) {
            // substring(i - 1, i) is the single character before the caret, so this matches when
            // that character is ']'.
            if ("]".equals(str.substring(i - 1, i))) {
                // The whole token back to the nearest '[' before the caret is removed in one step,
                // as appended by onEmojiSelected.
                int j = str.lastIndexOf("[", i - 1);
                if (j < 0) {
                    j = i - 1;
                }
                CourtyadrNewsDetailActivity.getInputEdit(activity).getText().delete(j, i);
            } else {
                CourtyadrNewsDetailActivity.getInputEdit(activity).getText().delete(i - 1, i);
            }
        }
    }

    @Override
    public void onEmojiSelected(String s) {
        // The drawable name is "emoji_u" plus the selected code.
        int id = activity.getResources().getIdentifier("emoji_u" + s, "drawable", activity.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id);
        // A null bitmap means nothing could be decoded for that name; the input is then left
        // unchanged.
        if (bitmap != null) {
            int hig = bitmap.getHeight();
            int wid = bitmap.getWidth();

            int newWid = (int) activity.getResources().getDimension(R.dimen.emoji);
            int newHei = (int) activity.getResources().getDimension(R.dimen.emoji);

            Matrix matrix = new Matrix();
            // Scales to the square size R.dimen.emoji; e.g. a 64 px image with a 32 px dimen
            // scales by 0.5.
            matrix.postScale(((float) newWid / wid), ((float) newHei / hig));
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hig, matrix, true);

            ImageSpan imageSpan = new ImageSpan(activity, newBitmap);
            // The text form "[emoji_u...]" stays in the input under the image, so it is what gets
            // sent and what onBackspace removes.
            String emojiStr = "[emoji_u" + s + "]";

            SpannableString spannableString = new SpannableString(emojiStr);
            // The end is ']' + 1 because the span end is exclusive; the span covers the whole
            // token.
            spannableString.setSpan(imageSpan, emojiStr.indexOf('['), emojiStr.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CourtyadrNewsDetailActivity.getInputEdit(activity).append(spannableString);
        }
    }
}
