/*
 * Lets a user who has a third-party login link it to an existing account by entering an account
 * name and password. The User arrives in the "user" extra. submitBinding checks the input, adds
 * the name and password to the User, and posts it to "client/binding", and BindingResultHandler
 * handles the reply. Text watchers reach the two input fields through the static accessors.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.BindingAccountTextWatcher;
import unnamed.BindingPasswordTextWatcher;
import unnamed.BindingResultHandler;

/**
 * 账号绑定界面
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener {
	private EditText accountEdit;
	private EditText passwordEdit;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding);
		accountEdit = (EditText) findViewById(R.id.et_user_name);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		((TextView) findViewById(R.id.tv_main_title)).setText("已有约乐号绑定");
		user = (User) getIntent().getSerializableExtra("user");
		bindListeners();
	}

	private void bindListeners() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.btn_binding).setOnClickListener(this);
		findViewById(R.id.btn_clear_account).setOnClickListener(this);
		findViewById(R.id.btn_clear_pws).setOnClickListener(this);
		accountEdit
				.addTextChangedListener(new BindingAccountTextWatcher(this));
		passwordEdit
				.addTextChangedListener(new BindingPasswordTextWatcher(this));
	}

	/**
	 * 账号绑定
	 */
	private void submitBinding() {
		String username = accountEdit.getText().toString().trim();
		// The account must be an email address or a mobile number. Otherwise a toast is shown,
		// focus returns to the field and nothing is sent.
		if (!CryptoUtil.validateEmail(username)
				&& !CryptoUtil.isMobile(username)) {
			DialogUtils.showToast(this, getResources()
					.getString(R.string.zhangh_cuow));
			accountEdit.requestFocus();
		} else {
			String password = passwordEdit.getText().toString();
			// Password length must be 6 to 32 characters, both ends included: 5 characters is
			// rejected and 6 is accepted. The password is not trimmed, unlike the account name.
			if (password.length() >= 6 && password.length() <= 32) {
				user.setUserName(username);
				user.setPassword(password);
				RequestParams params = new RequestParams();
				params.add("json", JSON.toJSONString(user));
				ApiClient.post(this, "client/binding", params,
						new BindingResultHandler(this));
			} else {
				DialogUtils.showToast(this, getResources().getString(
						R.string.mima_changd));
				passwordEdit.requestFocus();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.ib_back:
			// Back opens the linking screen again with the same User object. If a submit has run,
			// it already holds the entered name and password.
			Intent intent = new Intent(this, BindingAccountActivity.class);
			intent.putExtra("user", user);
			startActivity(intent);
			finish();
			break;
		// 清空账号文本
		case R.id.btn_clear_account:
			accountEdit.setText("");
			break;
		// 清空密码文本
		case R.id.btn_clear_pws:
			passwordEdit.setText("");
			break;
		// 绑定
		case R.id.btn_binding:
			submitBinding();
			break;
		default:
			break;
		}
	}

	/**
	 * These accessors give the text watchers, which get this activity as a constructor argument,
	 * access to the private input fields.
	 */
	public static EditText getAccountEdit(BindingActivity activity) {
		return activity.accountEdit;
	}

	public static EditText getPasswordEdit(BindingActivity activity) {
		return activity.passwordEdit;
	}
}
