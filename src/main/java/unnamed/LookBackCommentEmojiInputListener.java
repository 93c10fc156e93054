package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.taltato.app.activity.ActiveLookBackComment;

import io.klpu.emoji.EmojiView;

/**
 * Inserts emoji into the comment box as a bracketed text tag shown as an image, and deletes them
 * as one unit.
 */
public class LookBackCommentEmojiInputListener implements EmojiView.OnEmojiActionListener {
    
	final ActiveLookBackComment comment;
	
	public LookBackCommentEmojiInputListener(ActiveLookBackComment activeLookBackComment) {
		this.comment = activeLookBackComment;
	}
	
	@Override
	public void onBackspace() {
		int nCursorStart = ActiveLookBackComment.getCommentInput(comment).getSelectionStart();
        String strTxt = ActiveLookBackComment.getCommentInput(comment).getText().toString();
    
        // With the cursor at 0 nothing is deleted.
        if (nCursorStart > 0) 
        {
            // This takes the character before the cursor. When it is "]", the span from the last
            // "[" before the cursor is removed. Otherwise one character is removed.
            String strNewTxt = strTxt.substring(nCursorStart - 1, nCursorStart);
            if("]".equals(strNewTxt))
            {
                int lastindex = strTxt.lastIndexOf("[", nCursorStart - 1);
                ActiveLookBackComment.getCommentInput(comment).getText().delete(lastindex >= 0 ? lastindex : nCursorStart - 1, nCursorStart);
            }
            else{
            	ActiveLookBackComment.getCommentInput(comment).getText().delete(nCursorStart-1, nCursorStart);
            }
        }
	}
	
	@Override
	public void onEmojiSelected(String emojiCode) {
		Bitmap emoji = BitmapFactory.decodeResource(    
                comment.getResources(),    
                comment.getResources().getIdentifier(    
                        "emoji_u" + emojiCode, "drawable",    
                        comment.getPackageName()));
		// getIdentifier gives 0 for an unknown code, decodeResource then yields null, and nothing
		// is appended.
		if (emoji != null) 
        {
            int nHeight = emoji.getHeight();
            int nWidth = emoji.getWidth();
                
            int nNewHeight = 40;
            int nNewWidth = 40;
                
            // Scales to 40x40 pixels whatever the source size; a 72x72 drawable gets factor 40/72,
            // about 0.556.
            float nScaleWidth = ((float) nNewHeight / nWidth);
            float nScaleHeight = ((float) nNewWidth / nHeight);
                
            Matrix matrix = new Matrix();   
            matrix.postScale(nScaleWidth, nScaleHeight);
                
            Bitmap btParseMap = Bitmap.createBitmap(emoji, 0, 0, nWidth, nHeight, matrix, true);
            ImageSpan imageSpan = new ImageSpan(comment, btParseMap);
            String str = "[emoji_u" + emojiCode + "]";
            SpannableString spannableString = new SpannableString(str);
        
            // The image covers the whole tag, from index 0 through the closing bracket, so the
            // text sent stays the tag itself.
            spannableString.setSpan(imageSpan, str.indexOf('['), str.indexOf(']')+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ActiveLookBackComment.getCommentInput(comment).append(spannableString);
        }
	}
}
