/*
 * Decrypts and handles the login reply, then routes to the next screen. On flag "1" it marks first
 * use as done and parses the user. A user id of 0 goes to account binding. Otherwise it saves the
 * user, sends incomplete profiles to profile completion, and then sends users to either home or
 * city selection. Each successful route finishes the login activity. Other flags, errors and
 * failures toast a message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BindingAccountActivity;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class LoginSuccessResponseHandler extends AsyncHttpResponseHandler {

	public LoginSuccessResponseHandler(LoginActivity loginActivity, User user) {
		this.loginActivity = loginActivity;
		this.user = user;
	}
	
	final LoginActivity loginActivity;
	final User user;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The loading dialog is cancelled before parsing, so it closes on every outcome of this
		// call.
		LoginActivity.getLoadingDialog(loginActivity).cancel();
		try {
			// The reply is encrypted, so it is decoded before the JSON is parsed.
			String json = CryptoUtil.decode(loginActivity, null, new String(responseBody));
			ResponseBody body = JSON.parseObject(json, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				loginActivity.getSharedPreferences("usage_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
				User u = JSON.parseObject(body.getContent(), User.class);
				// No account bound yet: let the user bind one
				if (null != u.getUserId() && 0L == u.getUserId()) {
					// A user id of exactly 0 means no account is bound yet. The intent carries the
					// user passed to the constructor, not the parsed one, along with the login
					// type.
					Intent intent = new Intent(loginActivity, BindingAccountActivity.class);
					intent.putExtra("user", user);
					intent.putExtra("type", LoginActivity.getLoginType(loginActivity));
					loginActivity.startActivity(intent);
					loginActivity.finish();
					return;
				}
				// The user is saved only after the binding case has returned.
				UserPrefs.writeUserInfo(loginActivity.getApplicationContext(), u);
				// A missing sex, nickname, birth date or photo source, or a blank sex, nickname or
				// photo source, counts as incomplete.
				if (u.getEmployee().getSex() == null || "".equals(u.getEmployee().getSex().trim()) || u.getNickName() == null || "".equals(u.getNickName().trim())
						|| u.getPhoto().getPhotoSrc() == null || "".equals(u.getPhoto().getPhotoSrc()) || u.getEmployee().getBirth() == null) {
					Intent intent = new Intent(loginActivity, CompleteInfoActivity.class);
					intent.putExtra("user", u);
					loginActivity.startActivity(intent);
					loginActivity.finish();
					return;
				}
				// && binds tighter than ||. Home is chosen when the community id is set and
				// non-zero, or when the user id is null or not positive. For example, community 7
				// goes home, while community null with user id 5 goes to city selection.
				if (null!=u.getCommunityId()&&0L!=u.getCommunityId()||null==u.getUserId()||u.getUserId()<=0L) {
					Intent intent = new Intent(loginActivity, HomeActivity.class);
					loginActivity.startActivity(intent);
				}else {
					Intent intent = new Intent(loginActivity, SelectCityActivity.class);
					loginActivity.startActivity(intent);

				}
				// Finishes for both the home and city-selection routes.
				loginActivity.finish();
			} else {
				DialogUtils.showToast(loginActivity, body.getMsg());
			}
		} catch (Exception e) {
			// Covers decode failures, parse failures and null fields reached above.
			DialogUtils.showToast(loginActivity, "登录失败，请重试");
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Also closes the dialog on a transport failure.
		LoginActivity.getLoadingDialog(loginActivity).cancel();
		DialogUtils.showToast(loginActivity, "登录失败，请重试");
	}
}
