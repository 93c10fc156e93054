/*
 * First sign-in step, where the user types a phone number or email. Listener classes from the
 * unnamed package receive the activity and reach its fields through the static accessors at the
 * end, and userName is written only through setUserName. The isLogin extra decides where the back
 * key leads. If a child started with request code 11 returns result 11, this activity returns
 * result 10 and finishes.
 */
package com.taltato.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.UserNameWatcher;
import unnamed.ClearInputListener;
import unnamed.MobileCheckClickListener;
import unnamed.SignInClickListener;

public class SignInActivity extends Activity{

	private EditText userNameEdit;
	private Button nextButton;
	
	private String userName;//手机号或者邮箱

	/**
	 * Read from the "isLogin" extra, defaulting to false; it chooses the back-key target.
	 */
	private boolean isLogin;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the 11/11 outcome on to its own caller as result 10.
		if(resultCode == 11 &&  requestCode == 11){
			setResult(10);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sing_in);
		isLogin  = getIntent().getBooleanExtra("isLogin", false);
		// 找到页面上的控件
		nextButton = (Button) findViewById(R.id.bt_next_step);
		userNameEdit = (EditText) findViewById(R.id.et_user_name);
		userNameEdit.setFocusable(true);
		userNameEdit.setFocusableInTouchMode(true);
		// Focus and the soft keyboard are requested on creation so typing can start at once.
		userNameEdit.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) userNameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputMethodManager.showSoftInput(userNameEdit, 0);
		TextView title = (TextView)findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.sign_in));
		initListeners();
	}

	private void initListeners() {
		userNameEdit.addTextChangedListener( new UserNameWatcher(this) );
		findViewById(R.id.btn_clear_account).setOnClickListener(new ClearInputListener(this));
		nextButton.setOnClickListener(new MobileCheckClickListener(this));
		findViewById(R.id.iv_back).setOnClickListener(new SignInClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back starts LoginActivity or GuideActivity, depending on isLogin, and consumes the
		// event; other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isLogin){
				this.startActivity(new Intent(SignInActivity.this, LoginActivity.class));
			}else{
				this.startActivity(new Intent(SignInActivity.this, GuideActivity.class));
			}
			SignInActivity.this.finish();
			handled = true;
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	
	
	public static EditText getUserNameEdit(SignInActivity activity) {
		return activity.userNameEdit;
	}
	/**
	 * Stores the value and returns it unchanged.
	 */
	public static String setUserName(SignInActivity activity, String userName) {
		activity.userName = userName;
		return userName;
	}
	
	public static String getUserName(SignInActivity activity) {
		return activity.userName;
	}
	
	public static Button getNextButton(SignInActivity activity) {
		return activity.nextButton;
	}
	
	public static boolean isLogin(SignInActivity activity) {
		return activity.isLogin;
	}
}
