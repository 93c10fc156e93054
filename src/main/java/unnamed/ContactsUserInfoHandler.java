/*
 * Handles the reply to a user-info request for the contacts screen. On success it parses the
 * response wrapper and copies the follow, fan and discussion counts and the photo into the
 * activity's cached user object. It then refreshes the counter labels and the dynamic-preview
 * images from that cached object and saves the object to UserPrefs. The UI reads back from the
 * cached user, not from the parsed one, so the cache is updated first. Failures and parse errors
 * are swallowed and leave the screen unchanged.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.activity.ContactsActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class ContactsUserInfoHandler extends AsyncHttpResponseHandler {
	final ContactsActivity activity;

	public ContactsUserInfoHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The parse has two steps: the outer wrapper carries a flag and a JSON string in its
			// content, which is parsed again as a User. A flag other than "1" skips everything,
			// including the save.
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				User user = JSON.parseObject(body.getContent(), User.class);

				// Only these four fields are copied; every other field of the cached user keeps
				// its value when it is written back.
				ContactsActivity.getUserInfo(activity).setFansNum(
						user.getFansNum());
				ContactsActivity.getUserInfo(activity).setFollowNum(
						user.getFollowNum());
				ContactsActivity.getUserInfo(activity).setEventDiscussCount(
						user.getEventDiscussCount());
				ContactsActivity.getUserInfo(activity).setPhoto(user.getPhoto());

				// Counters show the fetched count. A zero count shows the layout's "0位".
				if (ContactsActivity.getUserInfo(activity).getFollowNum() > 0) {
					// VISIBLE is set only on the positive branch; in the zero branch the view
					// keeps whatever visibility it had. Example: a follow count of 12 shows "12位".
					ContactsActivity.getFocusCountView(activity).setVisibility(View.VISIBLE);
					ContactsActivity.getFocusCountView(activity).setText(
							ContactsActivity.getUserInfo(activity).getFollowNum()
									+ "位");
				} else {
					ContactsActivity.getFocusCountView(activity).setText("0位");
				}
				if (ContactsActivity.getUserInfo(activity).getFansNum() > 0) {
					ContactsActivity.getFansCountView(activity).setVisibility(View.VISIBLE);
					ContactsActivity.getFansCountView(activity).setText(
							ContactsActivity.getUserInfo(activity).getFansNum()
									+ "位");
				} else {
					ContactsActivity.getFansCountView(activity).setText("0位");
				}
				// A positive discussion count shows the dynamic image and the message prompt and
				// hides the other image; zero or negative reverses all three.
				if (ContactsActivity.getUserInfo(activity).getEventDiscussCount() > 0) {
					ContactsActivity.getDynamicImage(activity).setVisibility(View.VISIBLE);
					if (ContactsActivity.getUserInfo(activity).getPhoto() != null) {
						LogUtils.i("dbg_photoMid:"
								+ ContactsActivity.getUserInfo(activity).getPhoto().getPhotoMid());
						// The URL is baseUrl joined with the mid-size photo path, and default_pic
						// covers both loading and failure.
						Picasso.with(activity)
								.load(ApiClient.baseUrl
										+ ContactsActivity.getUserInfo(activity).getPhoto()
												.getPhotoMid())
								.placeholder(R.drawable.default_pic)
								.error(R.drawable.default_pic).fit().centerCrop()
								.transform(new RoundedTransformation(6, 0))
								.into(ContactsActivity.getDynamicImage(activity));
					} else {
						ContactsActivity.getDynamicImage(activity).setImageResource(R.drawable.default_pic);
					}
					ContactsActivity.getMsgPromptImage(activity).setVisibility(View.VISIBLE);
					ContactsActivity.getJianJiaoImage(activity).setVisibility(View.GONE);
				} else {
					ContactsActivity.getMsgPromptImage(activity).setVisibility(View.GONE);
					ContactsActivity.getDynamicImage(activity).setVisibility(View.GONE);
					ContactsActivity.getJianJiaoImage(activity).setVisibility(View.VISIBLE);
				}
				// The save happens only on flag "1" and after the UI update, so an exception
				// anywhere above skips it.
				UserPrefs.writeUserInfo(activity,
						ContactsActivity.getUserInfo(activity));
			}
		} catch (Exception e) {

		}
	}

}
