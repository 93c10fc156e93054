/*
 * Completes the posting of a comment on the news detail. On a "1" flag it hides the emoji panel,
 * clears the input, and builds a local DaliyDiscuss from the posted text and the saved user
 * profile. It then appends that row, raises the record's comment count, and resets the reply
 * target to the current user. The server message is toasted on every parsed reply, and any
 * exception shows an empty toast. The content field holds the text that was sent, so the new row
 * can be shown without a refetch.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import java.util.Date;

import org.apache.http.Header;

public class NewsDiscussPostHandler extends AsyncHttpResponseHandler {
	final CourtyadrNewsDetailActivity activity;
	final String content;

	public NewsDiscussPostHandler(CourtyadrNewsDetailActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				CourtyadrNewsDetailActivity.getEmojiView(activity).setVisibility(View.GONE);
				CourtyadrNewsDetailActivity.getInputEdit(activity).setText("");
				CourtyadrNewsDetailActivity.getInputEdit(activity).clearFocus();
				// The row is filled locally; only its id comes from the reply.
				DaliyDiscuss discuss = new DaliyDiscuss();
				User userInfo = UserPrefs.getUserInfo(activity
						.getApplicationContext());
				discuss.setDiscussContent(content);
				discuss.setDiscussTime(new Date());
				discuss.setSex(userInfo.getEmployee().getSex());
				discuss.setAge(userInfo.getEmployee().getAge());
				discuss.setNickName(userInfo.getNickName());
				discuss.setHeadImg(userInfo.getPhoto().getPhotoSrc());
				// The current user's id is kept as a string and parsed to long; a non-numeric
				// value throws and ends in the catch.
				discuss.setUserId(Long.parseLong(CourtyadrNewsDetailActivity.getUserId(activity)));
				discuss.setDaliyDiscussId(body.getDaliyDiscuss());
				// A reply target other than the current user marks the comment as a reply. The
				// attached User then carries the temp text as its nickname and the poster's own
				// photo path as headImg.
				if (!CourtyadrNewsDetailActivity.getReplyToUserId(activity).equals(
						CourtyadrNewsDetailActivity.getUserId(activity))) {
					User user = new User();
					user.setNickName(CourtyadrNewsDetailActivity.getTempText(activity));
					user.setHeadImg(userInfo.getPhoto().getPhotoSrc());
					discuss.setUser(user);
				}
				// The record's count goes up by one and is shown.
				CourtyadrNewsDetailActivity.getRecord(activity).setRecordNum(
						CourtyadrNewsDetailActivity.getRecord(activity).getRecordNum() + 1);
				CourtyadrNewsDetailActivity.getCommentCountView(activity).setText(
						CourtyadrNewsDetailActivity.getRecord(activity).getRecordNum()
								+ "");
				CourtyadrNewsDetailActivity.getDiscussList(activity).add(discuss);
				CourtyadrNewsDetailActivity.getAdapter(activity).setData(CourtyadrNewsDetailActivity.getDiscussList(activity));
				// The reply target goes back to the user's own id, together with the hint reset
				// below, so the next comment is a plain one.
				CourtyadrNewsDetailActivity.setReplyToUserId(activity, CourtyadrNewsDetailActivity.getUserId(activity));
				CourtyadrNewsDetailActivity.getInputEdit(activity).setHint("输入评论");
				// Scrolls to the just-appended last row.
				CourtyadrNewsDetailActivity.getListView(activity).setSelection(
						CourtyadrNewsDetailActivity.getDiscussList(activity).size() - 1);
				CourtyadrNewsDetailActivity.getInputEdit(activity).requestFocus();
			}
			DialogUtils.showToast(activity, body.getMsg());
		} catch (Exception e) {
			DialogUtils.showToast(activity, "");
		}
	}
}
