/*
 * Asks for a new email address and the login password, checks them in order, and posts both to the
 * server once they pass. Text watchers and the response handler live in separate classes and read
 * the fields through the static accessors. boundMail is filled in submit, so those classes can
 * read the address that was last tried. The two clear buttons only empty their own field.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BoundMailAddressWatcher;
import unnamed.BoundMailPasswordWatcher;
import unnamed.BoundMailResponseHandler;
import unnamed.CryptoUtil;

public class EditeBoundMailActivity extends BaseActivity implements View.OnClickListener {

	private EditText mailEdit;
	private EditText passwordEdit;
	private TextView nextStepButton;

	/**
	 * Set only in submit, before validation runs, so it holds the last trimmed address the user
	 * tried.
	 */
	private String boundMail;

	// Accessors used by the listener classes
	public static EditText getPasswordEdit(EditeBoundMailActivity activity) {
		return activity.passwordEdit;
	}

	public static EditText getMailEdit(EditeBoundMailActivity activity) {
		return activity.mailEdit;
	}

	public static TextView getNextStepButton(EditeBoundMailActivity activity) {
		return activity.nextStepButton;
	}

	public static String getBoundMail(EditeBoundMailActivity activity) {
		return activity.boundMail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editboundmail);

		((TextView) findViewById(R.id.tv_main_title)).setText("修改绑定邮箱");

		mailEdit = (EditText) findViewById(R.id.et_bound_mail);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		nextStepButton = (TextView) findViewById(R.id.btn_nextstep);

		findViewById(R.id.ib_back).setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		findViewById(R.id.btn_clear_pws).setOnClickListener(this);
		findViewById(R.id.btn_clear_mail).setOnClickListener(this);

		passwordEdit.addTextChangedListener(new BoundMailPasswordWatcher(this));
		mailEdit.addTextChangedListener(new BoundMailAddressWatcher(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_clear_pws:
			passwordEdit.setText("");
			break;
		case R.id.btn_nextstep:
			submit();
			break;
		case R.id.btn_clear_mail:
			mailEdit.setText("");
			break;
		default:
			break;
		}
	}

	public void submit() {
		// Both inputs are trimmed, so a field holding only spaces counts as empty.
		boundMail = mailEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Checks stop at the first failure: an empty password, then a length outside 6 to 16, then
		// an empty address, then a bad address format. Each failure sets an error on that field,
		// focuses it and shakes it for 700 ms.
		if ("".equals(password)) {
			passwordEdit.setError("请输入登陆密码");
			passwordEdit.requestFocus();
			YoYo.with(Techniques.Shake).duration(700).playOn(passwordEdit);
		} else if (password.length() < 6 || password.length() > 16) {
			passwordEdit.setError("密码必须介于6～16个字符之间");
			passwordEdit.requestFocus();
			YoYo.with(Techniques.Shake).duration(700).playOn(passwordEdit);
		} else if ("".equals(boundMail)) {
			mailEdit.setError("请输入新邮箱地址");
			mailEdit.requestFocus();
			YoYo.with(Techniques.Shake).duration(700).playOn(mailEdit);
		} else if (CryptoUtil.validateEmail(boundMail)) {
			RequestParams params = new RequestParams();
			// Serialized so that quotes in the input cannot alter the JSON
			Map<String, String> body = new LinkedHashMap<String, String>();
			// The LinkedHashMap keeps userName ahead of password in the JSON.
			body.put("userName", boundMail);
			body.put("password", password);
			params.put("json", JSON.toJSONString(body));
			// The reply is handled asynchronously by BoundMailResponseHandler, and submit returns
			// at once.
			ApiClient.post(this, "client/deleteBoundEmail", params, new BoundMailResponseHandler(this));
		} else {
			mailEdit.setError("请输入正确的邮箱地址");
			mailEdit.requestFocus();
			YoYo.with(Techniques.Shake).duration(700).playOn(mailEdit);
		}
	}
}
