/*
 * Handles the server reply to an account-binding request made from the binding activity. While the
 * request runs, the binding button is disabled and shows a busy label, and it is restored when the
 * request finishes. When the flag is "1", the response content is parsed as a User and stored
 * through UserPrefs. The user is then sent to one of three screens and the binding activity is
 * finished. Any other flag shows the server's message in a one-button dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.BindingActivity;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class BindingResultHandler extends AsyncHttpResponseHandler {
	final BindingActivity bindingActivity;

	public BindingResultHandler(BindingActivity bindingActivity) {
		this.bindingActivity = bindingActivity;
	}

	/**
	 * onFinish runs after both success and failure, so the button is re-enabled here whatever the
	 * outcome.
	 */
	public void onFinish() {
		super.onFinish();
		bindingActivity.findViewById(R.id.btn_binding).setEnabled(true);
		((TextView) bindingActivity.findViewById(R.id.btn_binding)).setText("绑定");
	}

	public void onStart() {
		super.onStart();
		bindingActivity.findViewById(R.id.btn_binding).setEnabled(false);
		((TextView) bindingActivity.findViewById(R.id.btn_binding)).setText("提交中...");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody responseObject = JSON.parseObject(responseBody,
					ResponseBody.class);
			// Calling equals on the literal means a null flag takes the else branch instead of
			// throwing.
			if ("1".equals(responseObject.getFlag())) {
				User user = JSON.parseObject(responseObject.getContent(),
						User.class);
				UserPrefs.writeUserInfo(bindingActivity, user);
				Intent next;
                // The routing checks run in order. An empty or null sex always opens the
                // info-completion screen with the user as an extra, even when communityId is 0. A
                // null employee throws and is handled by the catch.
                if (user.getEmployee().getSex() == null || "".equals(user.getEmployee().getSex())) {
                    next = new Intent(bindingActivity, CompleteInfoActivity.class);
                    next.putExtra("user", user);
                    bindingActivity.startActivity(next);
                } else if ((user.getCommunityId() == null || user.getCommunityId() == 0)
                    && user.getUserId() != null && user.getUserId() > 0) {
                    next = new Intent(bindingActivity, SelectCityActivity.class);
                    bindingActivity.startActivity(next);
                } else {
                    next = new Intent(bindingActivity, HomeActivity.class);
                    bindingActivity.startActivity(next);
                }
                // Finishing after whichever screen was started removes the binding screen from the
                // back stack.
                bindingActivity.finish();
			} else {
				DialogUtils.showOneButtonDialog(bindingActivity, false,
						responseObject.getMsg(), "确定");
			}
		} catch (Exception e) {
			// A malformed body or a null employee lands here and shows a generic retry dialog
			// instead of crashing the callback.
			DialogUtils.showOneButtonDialog(bindingActivity, false,
					"绑定失败，请重试", "确定");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}
}
