/*
 * On a successful registration reply, it saves the returned user locally, opens the next screen
 * according to what the profile lacks, and finishes the current screen. A flag other than "1" only
 * shows the server message.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BindingAccountActivity;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Handles the reply to registering a new account from the third-party login; routes like binding.
 */
public class BindingAccountResponseHandler extends AsyncHttpResponseHandler {
	final BindingAccountActivity activity;

	public BindingAccountResponseHandler(BindingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				User user = JSON.parseObject(body.getContent(), User.class);
				UserPrefs.writeUserInfo(activity, user);
				Intent next;
				// The checks run in order. A missing or empty sex goes to complete-info first.
				// Only after that does a null or zero community with a positive user id go to city
				// selection; otherwise the user goes home. For example, sex set, communityId 0 and
				// userId 7 opens SelectCityActivity.
				if (user.getEmployee().getSex() == null || "".equals(user.getEmployee().getSex())) {
					next = new Intent(activity, CompleteInfoActivity.class);
					next.putExtra("user", user);
				} else if ((user.getCommunityId() == null || user.getCommunityId() == 0)
						&& user.getUserId() != null && user.getUserId() > 0) {
					next = new Intent(activity, SelectCityActivity.class);
				} else {
					next = new Intent(activity, HomeActivity.class);
				}
				activity.startActivity(next);
				// Finishing removes this screen from the back stack once the next screen has been
				// started.
				activity.finish();
			} else {
				DialogUtils.showToast(activity, body.getMsg());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}
}
