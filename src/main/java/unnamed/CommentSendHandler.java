/*
 * Handles the server's reply after a comment is posted. If the flag is "1", it closes the emoji
 * panel and the soft keyboard, clears the input, and appends a locally built Comment so the list
 * shows the new entry without a reload. Otherwise it shows the server's message.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ActiveLookBackComment;
import com.taltato.app.entity.Comment;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import java.util.Date;

import org.apache.http.Header;

/**
 * 评论请求服务器端的响应处理
 *
 */
public class CommentSendHandler extends AsyncHttpResponseHandler {
	
	final ActiveLookBackComment comment;
	final String content;
	
	public CommentSendHandler(ActiveLookBackComment activeLookBackComment, String s) {
		this.comment = activeLookBackComment;
		this.content = s;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		// Logs the raw reply before parsing, so it is recorded even when parsing fails.
		LogUtils.i(new String(bytes));
		try {
			ResponseBody responseBody = JSON.parseObject(bytes,ResponseBody.class);
			if("1".equals(responseBody.getFlag())){
				ActiveLookBackComment.getEmojiView(comment).setVisibility(View.GONE);
				ActiveLookBackComment.getInputMethodManager(comment).hideSoftInputFromWindow(ActiveLookBackComment.getCommentInput(comment).getWindowToken(), 0);
				ActiveLookBackComment.getCommentInput(comment).setText("");
				ActiveLookBackComment.getCommentInput(comment).clearFocus();
				// The displayed comment is built on the device from the text this handler was
				// created with, the device clock and the stored user profile. It does not come
				// from the server reply.
				Comment commentResult = new Comment();
				commentResult.setDiscussContent(content);
				commentResult.setDiscussTime(new Date());
				commentResult.setNickName(UserPrefs.getUserInfo(comment).getNickName());
				commentResult.setHeadImg(UserPrefs.getUserInfo(comment).getPhoto().getPhotoSrc());
				// An empty string from getActReviewUserId means no User is attached. Any other
				// value is stored as that User's nickname.
				if (!"".equals(ActiveLookBackComment.getActReviewUserId(comment))) {
					User user = new User();
					user.setNickName(ActiveLookBackComment.getActReviewUserId(comment));
					commentResult.setUser(user);
				}
				ActiveLookBackComment.getComments(comment).add(commentResult);
				ActiveLookBackComment.getAdapter(comment).notifyDataSetChanged();
				ActiveLookBackComment.getListView(comment).smoothScrollToPosition(((ActiveLookBackComment.getListView(comment).getHeight())));
			}else{
				Toast.makeText(comment, responseBody.getMsg(), Toast.LENGTH_LONG).show();
			}
		
		} catch (Exception e) {
			// Parse errors are only printed, so the user gets no feedback and the input is left as
			// it was.
			e.printStackTrace();
		}
	}

}
