package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Handles the account login response and routes to the next screen.
 */
public class AccountLoginResponseHandler extends AsyncHttpResponseHandler {

	public AccountLoginResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	final LoginActivity activity;

	@Override
	public void onStart() {
		super.onStart();
		// Disabling the button while the request runs stops repeated submissions.
		LoginActivity.getLoginButton(activity).setEnabled(false);
		LoginActivity.getLoginButton(activity).setText("登录中...");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish runs after both success and failure, so the button is always restored.
		LoginActivity.getLoginButton(activity).setEnabled(true);
		LoginActivity.getLoginButton(activity).setText("登录");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (responseBody.length > 0) {
			try {
				// The body is decoded before it is parsed as JSON.
				String json = CryptoUtil.decode(activity, null, new String(responseBody));
				ResponseBody body = JSON.parseObject(json, ResponseBody.class);
				if (body.getFlag().equals("1")) {
					// Backslashes are removed from the content before the user is parsed.
					User user = JSON.parseObject(body.getContent().replace("\\", ""), User.class);
					// The user is stored before routing, so either next screen can read it.
					UserPrefs.writeUserInfo(activity.getApplicationContext(), user);
					// A blank sex, nickname or photo source, or a missing birth date, sends the
					// user to complete their profile. A null employee or photo throws and shows
					// the generic error.
					if (user.getEmployee().getSex() == null || "".equals(user.getEmployee().getSex().trim()) || user.getNickName() == null || "".equals(user.getNickName().trim())
							|| user.getPhoto().getPhotoSrc() == null || "".equals(user.getPhoto().getPhotoSrc()) || user.getEmployee().getBirth() == null) {
						Intent intent = new Intent(activity, CompleteInfoActivity.class);
						activity.startActivity(intent);
					}else {
						activity.startActivity(new Intent(activity, HomeActivity.class));
					}
					// Login closes on either route.
					activity.finish();
				} else {
					DialogUtils.showToast(activity, body.getMsg());
				}
			} catch (Exception e) {
				DialogUtils.showToast(activity, "系统出错");
				return;
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
