/*
 * Lets a user change their password through three fields: old, new and confirm. Each field gets a
 * text watcher and a clear button, and the next-step button validates the input and posts the
 * change. Validation runs in a fixed order and stops at the first failure, focusing the field at
 * fault. The old password must not be empty, the new one must be 6 to 16 characters after
 * trimming, and the confirmation must match. Only when all checks pass is the mismatch banner
 * hidden and the request posted to client/updatePassword. The response goes to
 * ResetPasswordResponseHandler, which receives this activity.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import unnamed.ConfirmPasswordWatcher;
import unnamed.NewPasswordWatcher;
import unnamed.OldPasswordWatcher;
import unnamed.ResetPasswordResponseHandler;
import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.CryptoUtil;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	private TextView nextStepView;
	/**
	 * oldPasswordFailLayout is only handed out through its static getter here.
	 * newPasswordFailLayout is shown when the confirmation differs and hidden once it matches.
	 */
	private LinearLayout oldPasswordFailLayout, newPasswordFailLayout;

	/**
	 * These static getters give code that holds only the activity instance reach into its private
	 * fields. They return null before onCreate has assigned them.
	 */
	public static EditText getOldPasswordEdit(ResetPasswordActivity instance) {
		return instance.oldPasswordEdit;
	}

	public static EditText getNewPasswordEdit(ResetPasswordActivity instance) {
		return instance.newPasswordEdit;
	}

	public static EditText getConfirmPasswordEdit(ResetPasswordActivity instance) {
		return instance.confirmPasswordEdit;
	}

	public static TextView getNextStepView(ResetPasswordActivity instance) {
		return instance.nextStepView;
	}

	public static LinearLayout getOldPasswordFailLayout(ResetPasswordActivity instance) {
		return instance.oldPasswordFailLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		((TextView) findViewById(R.id.tv_main_title)).setText("修改密码");
		nextStepView = (TextView) findViewById(R.id.btn_next_step);
		nextStepView.setOnClickListener(this);

		findViewById(R.id.ib_back).setOnClickListener(this);

		oldPasswordEdit = (EditText) findViewById(R.id.ed_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.ed_new_password1);
		confirmPasswordEdit = (EditText) findViewById(R.id.ed_new_password2);

		oldPasswordFailLayout = (LinearLayout) findViewById(R.id.ll_password_fail);
		newPasswordFailLayout = (LinearLayout) findViewById(R.id.ll_new_password_fail);

		findViewById(R.id.btn_clear_old_pws).setOnClickListener(this);
		findViewById(R.id.btn_clear_new_pws1).setOnClickListener(this);
		findViewById(R.id.btn_clear_new_pws2).setOnClickListener(this);

		// Watchers are attached last, after every field is assigned, because each watcher is
		// constructed with this activity.
		addTextWatchers();
	}

	private void addTextWatchers() {
		oldPasswordEdit.addTextChangedListener(new OldPasswordWatcher(this));
		newPasswordEdit.addTextChangedListener(new NewPasswordWatcher(this));
		confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_next_step:
			submitPasswordChange();
			break;
		case R.id.btn_clear_old_pws:
			// Clearing with setText("") fires the field's text watcher just as typing would.
			oldPasswordEdit.setText("");
			break;
		case R.id.btn_clear_new_pws1:
			newPasswordEdit.setText("");
			break;
		case R.id.btn_clear_new_pws2:
			confirmPasswordEdit.setText("");
			break;
		}
	}

	private void submitPasswordChange() {
		// Trimming means leading and trailing spaces neither count toward the length check nor get
		// sent.
		String oldPassword = oldPasswordEdit.getText().toString().trim();
		String newPassword = newPasswordEdit.getText().toString().trim();
		String cofirmPassword = confirmPasswordEdit.getText().toString().trim();

		if ("".equals(oldPassword)) {
			DialogUtils.showToast(this, getResources().getString(R.string.oldpws));
			oldPasswordEdit.requestFocus();
			return;
		}

		// For example, a 5-character password is rejected, 6 through 16 pass, and 17 is rejected.
		if ((newPassword.length() <= 5) || (newPassword.length() >= 17)) {
			DialogUtils.showToast(this, getResources().getString(R.string.mima_changd));
			newPasswordEdit.requestFocus();
			return;
		}

		// This is an exact, case-sensitive comparison of the trimmed strings.
		if (!cofirmPassword.equals(newPassword)) {
			confirmPasswordEdit.requestFocus();
			newPasswordFailLayout.setVisibility(View.VISIBLE);
			return;
		}

		// Hides a banner left visible by an earlier failed attempt.
		newPasswordFailLayout.setVisibility(View.INVISIBLE);

		RequestParams requestParams = new RequestParams();

		// Both passwords go into one JSON object. Only the string returned by CryptoUtil.encrypt is
		// sent, under the "json" key.
		String queryString = "{\"password\":" + JSON.toJSONString(oldPassword) + ",\"newPassword\":" + JSON.toJSONString(newPassword) + "}";
		String secureString = CryptoUtil.encrypt(this, null, queryString);
		requestParams.add("json", secureString);

		// The post is asynchronous; the outcome is handled only by the handler.
		ApiClient.post(this, "client/updatePassword", requestParams, new ResetPasswordResponseHandler(this));
	}
}
