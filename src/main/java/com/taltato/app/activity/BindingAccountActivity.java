/*
 * Shows the linking screen after a QQ or Weibo login, for a User passed in the "user" extra.
 * initContent fills in the third-party credentials from stored login data and starts a connection
 * animation. The buttons then either send the user to BindingActivity to link an existing account,
 * register the user directly, or open sign-up or login screens.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import unnamed.AccessTokenKeeper;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.CryptoUtil;
import unnamed.BindingAccountResponseHandler;

/**
 * 第三方登陆 账号绑定 界面
 */
public class BindingAccountActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView hintView;
	private ImageView rightLogoView;
	private ImageView connectStateView;
	// 连接状态动画
	private AnimationDrawable connectAnimation;
	/**
	 * This object is changed in initContent with the third-party credentials before it is passed
	 * on or registered.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bundle_account);
		user = (User) getIntent().getSerializableExtra("user");
		initViews();
		initContent();
		bindClicks();
	}

	private void initViews() {
		hintView = (TextView) findViewById(R.id.tv_hint_msg);
		rightLogoView = (ImageView) findViewById(R.id.iv_right_logo);
		connectStateView = (ImageView) findViewById(R.id.iv_connect_state);
		((TextView) findViewById(R.id.btn_no_taltatoCode)).getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);// TextView下划线
	}

	private void initContent() {
		((TextView) findViewById(R.id.tv_main_title)).setText("账号绑定");
		String content;
		// Only the exact value "QQ" picks the QQ branch. Any other value, including a missing
		// extra, takes the Weibo path.
		if ("QQ".equals(getIntent().getStringExtra("type"))) {
			content = "如果已有约乐账号,绑定后可通过" + "QQ快捷登录此账号。";
			rightLogoView.setImageResource(R.drawable.qq_icon);
			user.setAccessToken(UserPrefs.getQQLoginInfo(getApplicationContext())
					.getAccess_token());
			user.setOpenid(UserPrefs.getQQLoginInfo(getApplicationContext())
					.getOpenid());
		} else {
			content = "如果已有约乐账号,绑定后可通过" + "WeiBo快捷登录此账号。";
			rightLogoView.setImageResource(R.drawable.sina_icon);
			// The Weibo token is stored with setAppSecret and the uid with setAppKey, and the
			// server receives these fields under those names.
			user.setAppSecret(AccessTokenKeeper.readAccessToken(
					getApplicationContext()).getToken());
			user.setAppKey(AccessTokenKeeper
					.readAccessToken(getApplicationContext()).getUid());
		}
		hintView.setText(content);
		connectStateView.setImageResource(R.drawable.connect_animation);
		connectAnimation = (AnimationDrawable) connectStateView.getDrawable();
		connectAnimation.start();
	}

	private void bindClicks() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.btn_binding).setOnClickListener(this);
		findViewById(R.id.btn_goyuele).setOnClickListener(this);
		findViewById(R.id.btn_no_taltatoCode).setOnClickListener(this);
	}

	// 第三方直接注册约乐提交user对象
	private void registerAccount() {
		RequestParams params = new RequestParams();
		// The whole user, third-party fields included, is serialized to JSON and sent through
		// CryptoUtil.encrypt before posting.
		params.add("json", CryptoUtil.encrypt(BindingAccountActivity.this, null,
				JSON.toJSONString(user)));
		ApiClient.post(this, "client/register", params,
				new BindingAccountResponseHandler(this));
	}

	@Override
	public void onClick(View v) {
		// Any click stops the animation, and nothing here starts it again, so it stays still even
		// after a registration request.
		connectAnimation.stop();
		Intent intent = null;
		switch (v.getId()) {
		// 返回键
		case R.id.ib_back:
			// Back returns to the login screen instead of the previous screen in the stack.
			intent = new Intent(this, LoginActivity.class);
			finish();
			break;
		// 绑定按钮
		case R.id.btn_binding:
			// The user sent along carries the third-party credentials, so BindingActivity can
			// submit them with the account and password.
			intent = new Intent(this, BindingActivity.class);
			intent.putExtra("user", user);
			finish();
			break;
		// 去约乐
		case R.id.btn_goyuele:
			// Registering starts no screen here; the intent stays null, and the response handler
			// decides what happens next.
			registerAccount();
			break;
		case R.id.btn_no_taltatoCode:
			intent = new Intent(this, SignInActivity.class);
			break;
		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}
}
