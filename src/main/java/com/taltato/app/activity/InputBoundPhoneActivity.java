/*
 * Asks the user for a mobile number, checks it, and posts it to the server with a response handler
 * that receives the activity. The boolean extra "xianqing" swaps the title and hint for the
 * complete-your-details wording. The static accessors expose the field, the button, the last
 * submitted number and that flag to other classes.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import unnamed.BoundPhoneClearListener;
import unnamed.PhoneInputTextWatcher;
import unnamed.BoundPhoneResponseHandler;
import unnamed.ApiClient;
import unnamed.CryptoUtil;

public class InputBoundPhoneActivity extends BaseActivity
		implements View.OnClickListener {
	private TextView nextButton;
	private EditText phoneEdit;
	private TextView titleView;
	private TextView tipView;// 输入手机号界面提示语
	private String phone;// 输入的手机号
	private boolean fromDetail;// 是否显示完善信息的标题和提示
	private String infoTitle = "请完善您的信息";
	private String infoHint = "为了方便您顺利参加免费乐子，我们需要验证您的手机号，信息不会公开！";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputboundphone);
		// Defaults to false, which keeps the plain title set just below.
		fromDetail = getIntent().getBooleanExtra("xianqing", false);
		((TextView) findViewById(R.id.tv_main_title)).setText("输入手机号");
		phoneEdit = (EditText) findViewById(R.id.et_input_phone);
		nextButton = (TextView) findViewById(R.id.btn_next_step);
		titleView = (TextView) findViewById(R.id.tv_main_title);
		tipView = (TextView) findViewById(R.id.tv1);
		if (fromDetail) {
			titleView.setText(infoTitle);
			tipView.setText(infoHint);
		}
		findViewById(R.id.ib_back).setOnClickListener(this);
		nextButton.setOnClickListener(this);
		bindListeners();
	}

	private void bindListeners() {
		// The click listener and the text watcher are both attached to the phone field.
		findViewById(R.id.et_input_phone).setOnClickListener(new BoundPhoneClearListener(InputBoundPhoneActivity.this));
		phoneEdit.addTextChangedListener(new PhoneInputTextWatcher(InputBoundPhoneActivity.this));
	}

	@Override
	public void onClick(View v) {
		// The two checks are separate ifs; only one id can match a given view.
		if (v.getId() == R.id.ib_back) {
			finish();
		}
		if (v.getId() == R.id.btn_next_step) {
			submitPhone();
		}
	}

	private void submitPhone() {
		// The trimmed text is stored in the field so that getPhone can read it after submission.
		phone = phoneEdit.getText().toString().trim();
		// Empty or invalid input only moves focus back to the field; no message is shown here.
		if ("".equals(phone)) {
			phoneEdit.requestFocus();
		} else if (!CryptoUtil.isMobile(phone)) {
			phoneEdit.requestFocus();
		} else {
			RequestParams params = new RequestParams();
			// phone goes into the JSON text unescaped. Only input that passed CryptoUtil.isMobile
			// reaches this line.
			params.add("json", "{\"userName\":\"" + phone + "\"}");
			// The request is made with the application context, not the activity.
			ApiClient.post(this.getApplicationContext(), "client/inputMobileNumber", params, new BoundPhoneResponseHandler(InputBoundPhoneActivity.this));
		}
	}

	public static EditText getPhoneEdit(InputBoundPhoneActivity activity) {
		return activity.phoneEdit;
	}

	public static TextView getNextButton(InputBoundPhoneActivity activity) {
		return activity.nextButton;
	}

	public static String getPhone(InputBoundPhoneActivity activity) {
		return activity.phone;
	}

	public static boolean isFromDetail(InputBoundPhoneActivity activity) {
		return activity.fromDetail;
	}
}
