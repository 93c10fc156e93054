/*
 * Lets the user edit a personal signature, prefilled from the "singnatrue" extra. Either submit
 * control saves the text into the stored user and then posts the whole user as JSON to
 * client/updateUser. The text watcher and response handler reach the edit field and the signature
 * field through the static accessors.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.EditeSignatureResponseHandler;
import unnamed.EditeSignatureTextWatcher;
import unnamed.UserPrefs;


public class EditeSignatureActivity extends BaseActivity implements View.OnClickListener {

	private TextView submitButton;
	private EditText signatureEdit;
	private String signature;
	private User user;

	// Accessors used by the listener classes
	public static EditText getSignatureEdit(EditeSignatureActivity activity) {
		return activity.signatureEdit;
	}

	public static String setSignature(EditeSignatureActivity activity, String signature) {
		activity.signature = signature;
		return signature;
	}

	public static String getSignature(EditeSignatureActivity activity) {
		return activity.signature;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_signature);
		((TextView)findViewById(R.id.tv_actionbar_right)).setText("发表");
		findViewById(R.id.tv_actionbar_right).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_main_title)).setText("个性签名");
		signatureEdit = (EditText) findViewById(R.id.et_signature);
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.tv_actionbar_right).setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.btn_submint);
		submitButton.setOnClickListener(this);

		String sign  = getIntent().getStringExtra("singnatrue");
		if(!"".equals(sign)){
		} 
		// The text is set before the watcher is attached, so the prefill does not trigger it.
		signatureEdit.setText(getIntent().getStringExtra("singnatrue"));
		signatureEdit.addTextChangedListener(new EditeSignatureTextWatcher(EditeSignatureActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both submit controls fall through to the same save path.
		case R.id.btn_submint:
		case R.id.tv_actionbar_right:
			CryptoUtil.hideKeyBoard(EditeSignatureActivity.this);
			// Reloads the user from storage, so the upload carries the stored fields plus the new
			// signature.
			user = UserPrefs.getUserInfo(this);
			// The signature is saved untrimmed, exactly as typed.
			user.setUserSign(signatureEdit.getText().toString());
			UserPrefs.writeUserInfo(this, user);
			uploadUserInfo();
			break;
		default:
			break;
		}
		// Runs after every click, including back, which has no case of its own, so each handled
		// click closes the screen; the upload is not waited for.
		finish();

	}

	private void uploadUserInfo() {
		RequestParams params = new RequestParams();
		// Sends the whole user object, not just the signature.
		params.add("json", JSON.toJSONString(user));
		ApiClient.post(EditeSignatureActivity.this, "client/updateUser", params, new EditeSignatureResponseHandler(EditeSignatureActivity.this));
	}
}
