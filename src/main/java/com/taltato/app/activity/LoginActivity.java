/*
 * Signs the user in by one of three routes: account and password posted to client/login, QQ
 * authorization, or Weibo SSO authorization. The QQ and Weibo routes end in handleQQLoginResult or
 * handleWeiboLoginResult, which build a User from the platform profile and hand it to quickLogin
 * for client/checkQuickLogin. The listeners and handlers are separate classes, so the activity
 * exposes its private steps and fields through static methods that take the activity as their
 * argument. onCreate clears any stored account, marks the app as used, then looks up views and
 * sets up Weibo auth info and listeners. onActivityResult forwards results to the Weibo SsoHandler
 * and reacts to request code 10.
 */
package com.taltato.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.taltato.app.R;
import com.taltato.app.entity.Employee;
import com.taltato.app.entity.Login;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.QQLoginInfo;
import com.taltato.app.entity.QQUserInfo;
import com.taltato.app.entity.User;
import com.taltato.app.entity.WeiboUserInfo;

import org.json.JSONObject;

import unnamed.LoginClearClickListener;
import unnamed.LoginActionClickListener;
import unnamed.LoginButtonClickListener;
import unnamed.LoginToGuideClickListener;
import unnamed.LoginSignInClickListener;
import unnamed.LoginTouchListener;
import unnamed.AccountLoginResponseHandler;
import unnamed.WeiboLoginClickListener;
import unnamed.WeiboUserInfoRequestListener;
import unnamed.LoginClearAccountClickListener;
import unnamed.LoginHandler;
import unnamed.LoginSuccessResponseHandler;
import unnamed.QqLoginListener;
import unnamed.UserNameWatcher;
import unnamed.LoginPasswordTextWatcher;
import unnamed.ForgetPasswordClickListener;
import unnamed.LoginPasswordTouchListener;
import unnamed.AccessTokenKeeper;
import unnamed.WeiboUserHelper;
import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.CryptoUtil;

public class LoginActivity extends BaseActivity {
	private Button loginButton; // 登录按钮
	private TextView forgetPasswordView; // 忘记密码控件
	private TextView noTaltatoCodeView; // 没有账号控件
	private EditText userNameEdit; // 用户名输入框
	private EditText pwdEdit; // 密码输入框
	private Dialog loadingDialog; // 登陆时显示的弹出框
	// QQ用于调用QQ登录接口，管理QQ登录的有效状态等
	public static QQAuth qqAuth;
	// Tencent 接口实例，用于QQ登录等操作
	private Tencent tencent;
	/**
	 * Replaced with a new UserInfo each time fetchQQUserInfo runs with a valid session.
	 */
	private UserInfo qqUserInfoApi; // 通用登录接口，获取QQ用户信息
	// 微博登录相关字段
	/** 微博授权信息  */
	private AuthInfo authInfo;
	/** 微博客户端 SSO 授权  */
	private SsoHandler ssoHandler;
	/** 微博登录令牌，保存 Token、Uid 等信息 */
	private Oauth2AccessToken accessToken;
	/**
	 * Set to "QQ" or "weibo" by the two result handlers and read by other classes through
	 * getLoginType; account login never sets it here.
	 */
	private String loginType; // 登录方式
	private WeiboUserHelper weiboUserHelper; //微博工具
	/**
	 * Passed to weiboUserHelper.show so the Weibo profile request reports back to this activity.
	 */
	private RequestListener requestListener=new WeiboUserInfoRequestListener(this);
	/**
	 * Created as a field initialiser, so it exists before onCreate runs and is tied to the
	 * activity that builds it; handleQQMessage is the static entry point for QQ profile messages.
	 */
	public Handler handler = new LoginHandler(this);//解决线程更改UI问题，进行信息传递;
													

	// 相应activity返回的消息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ssoHandler stays null until setSsoHandler is called, so results arriving before a Weibo
		// login starts are not forwarded to it.
		if (ssoHandler != null) {
			// 处理微博 SSO 授权回调
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// Request code 10 with result 1 puts the "userName" extra from the returned intent into
		// the account field.
		if (requestCode == 10 && resultCode == 1) {//注册后返回的状态码
			if (userNameEdit != null) {
				userNameEdit.setText(data.getStringExtra("userName"));
			}
		}

		// Result 10 on the same request code closes this screen as well.
		if (requestCode == 10 && resultCode == 10) {//登陆后返回的状态码
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);//登录界面

		// Runs before anything else, so opening this screen always starts from a logged-out state.
		UserPrefs.logout(getApplicationContext());//清除账号信息

		// 标识已经不是第一次使用应用
		SharedPreferences preferences = getSharedPreferences("usage_info", MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the layout is wired.
		preferences.edit().putBoolean("isFirstUse", false).commit();

		forgetPasswordView = (TextView) this.findViewById(R.id.tv_forget_password);
		noTaltatoCodeView = (TextView) this.findViewById(R.id.btn_no_taltatoCode);

		loginButton = (Button) this.findViewById(R.id.bt_login);
		userNameEdit = (EditText) this.findViewById(R.id.et_user_name);
		pwdEdit = (EditText) this.findViewById(R.id.et_pwd);
		// qqAuth is static, so each onCreate replaces the shared instance that toggleQQLogin and
		// fetchQQUserInfo read.
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);//实例化Tencent，用于调用QQ登录等接入接口

		// Both calls look up views, so they must come after setContentView; bindListeners also
		// needs the fields assigned above.
		initWeibo();
		bindListeners();
		// Restores the Weibo token that WeiboLoginListener saved through AccessTokenKeeper.
		accessToken=AccessTokenKeeper.readAccessToken(this);
		if(accessToken.isSessionValid()){
			
		}
		
		//清空账号
		this.findViewById(R.id.btn_clear_account).setOnClickListener(new LoginClearClickListener(this));
		//清空密码
		this.findViewById(R.id.btn_clear_pws).setOnClickListener(new LoginClearAccountClickListener(this));
		
	}
	
	

	/**
	 * QQ登录监听器
	 * 
	 */
	class QQLoginListener implements IUiListener {

		/**
		 * Private, so only toggleQQLogin in this class creates it.
		 */
		private QQLoginListener() {
		}

		// 登录成功后调用
		@Override
		public void onComplete(Object response) {
			// The QQ SDK reply is cast straight to JSONObject before parsing.
			handleQQLoginInfo((JSONObject) response);
		}

		// QQ登录信息监听器
		protected void handleQQLoginInfo(JSONObject jsonObj) {
			// 登录获取的信息
			QQLoginInfo qqLoginInfo = JSON.parseObject(jsonObj.toString(), QQLoginInfo.class);
			// Stores the token and openid first, because handleQQLoginResult later reads both back
			// from UserPrefs.
			UserPrefs.qqLogin(getApplicationContext(), qqLoginInfo);
			fetchQQUserInfo();
		}

		// qq登录异常后调用
		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}

	}

	/**
	 * QQ的登录状态的校验
	 */
	private void toggleQQLogin() {
		// Acts as a toggle: without a valid session it starts QQ login with scope "all"; with one,
		// the same tap logs out instead.
		if (!qqAuth.isSessionValid()) {
			tencent.login(this, "all", new QQLoginListener());
		} else {
			qqAuth.logout(this);
		}
	}

	/**
	 * 处理QQ登录结果
	 * 
	 * @param msg
	 */
	private void handleQQLoginResult(Message msg) {
		// loginType is set before the nickname check, so a reply without a nickname still marks
		// the type as QQ.
		loginType = "QQ";
		JSONObject jo = (JSONObject) msg.obj;
		// Only a reply carrying "nickname" is treated as a user profile; any other reply is
		// ignored.
		if (jo.has("nickname")) {
			// 弹出dialog
			loadingDialog = DialogUtils.showLoadDialog(this, "正在登录...");
			// 保存用户信息。
			QQUserInfo qqUserInfo = JSON.parseObject(jo.toString(), QQUserInfo.class);
			UserPrefs.saveQQUserInfo(getApplicationContext(), qqUserInfo);
			User user = new User();
			user.setNickName(qqUserInfo.getNickname());
			// Token and openid come from what handleQQLoginInfo stored, not from the profile
			// reply.
			user.setAccessToken(UserPrefs.getQQLoginInfo(getApplicationContext()).getAccess_token());
			user.setOpenid(UserPrefs.getQQLoginInfo(getApplicationContext()).getOpenid());
			Photo photo = new Photo();
			// The qq_2 figure URL becomes the full photo, and qq_1 is used for both the mid and
			// small sizes.
			photo.setPhotoSrc(qqUserInfo.getFigureurl_qq_2());
			photo.setPhotoMid(qqUserInfo.getFigureurl_qq_1());
			photo.setPhotoMin(qqUserInfo.getFigureurl_qq_1());
			Employee employee = new Employee();
			// Gender is copied as QQ sends it, while the Weibo path maps it to "1" or "2".
			employee.setSex(qqUserInfo.getGender());// 性别
			user.setPhoto(photo);// 头像
			user.setEmployee(employee);// 性别
			// 快捷登陆
			quickLogin(user);
		}
	}
	
	/**
	 * 处理微博登录结果
	 */
	private void handleWeiboLoginResult(WeiboUserInfo weiboUserInfo) {
		// 微博登录
		loginType = "weibo";
		// 弹出dialog
		loadingDialog = DialogUtils.showLoadDialog(this, "正在登录...");
		User user = new User();
		user.setNickName(weiboUserInfo.getScreen_name());
		// The Weibo token is carried in the appSecret field and the uid in appKey; both are read
		// back from what WeiboLoginListener saved.
		user.setAppSecret(AccessTokenKeeper.readAccessToken(getApplicationContext()).getToken());
		user.setAppKey(AccessTokenKeeper.readAccessToken(getApplicationContext()).getUid());
		Photo photo = new Photo();
		photo.setPhotoSrc(weiboUserInfo.getAvatar_hd());
		photo.setPhotoMid(weiboUserInfo.getAvatar_large());
		photo.setPhotoMin(weiboUserInfo.getAvatar_large());
		Employee employee = new Employee();
		// "m" maps to "1"; any other value, including "f", maps to "2".
		employee.setSex(weiboUserInfo.getGender().equals("m") ? "1" : "2");// 性别
		user.setPhoto(photo);// 头像
		user.setEmployee(employee);// 性别
		// 快捷登陆
		quickLogin(user);
	}

	/**
	 * 调用快速登录
	 * 
	 * @param user
	 */
	private void quickLogin(User user) {
		RequestParams params = new RequestParams();
		// The User is serialised with fastjson, encrypted by CryptoUtil, and sent as the "json"
		// form field, in the same shape doLogin uses.
		params.add("json", CryptoUtil.encrypt(this, null, JSON.toJSONString(user)));
		// The handler gets the User as well as the activity, so it can use the profile after the
		// server replies.
		ApiClient.post(getApplicationContext(), "client/checkQuickLogin", params, new LoginSuccessResponseHandler(this,user));
	}

	/**
	 * 调用qq的登录，获取qq信息
	 */
	private void fetchQQUserInfo() {
		// Skipped entirely when no valid QQ session exists, so no profile is fetched after a
		// failed login.
		if (qqAuth != null && qqAuth.isSessionValid()) {
			// QqLoginListener is a separate class from the inner QQLoginListener; it receives the
			// profile reply, not the login reply.
			IUiListener listener = new QqLoginListener(this);
			qqUserInfoApi = new UserInfo(this, qqAuth.getQQToken());
			qqUserInfoApi.getUserInfo(listener);
		}
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		userNameEdit.addTextChangedListener(new UserNameWatcher(this));
		pwdEdit.addTextChangedListener(new LoginPasswordTextWatcher(this));
		forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));
		forgetPasswordView.setOnTouchListener(new LoginPasswordTouchListener(this));
		loginButton.setOnClickListener(new LoginActionClickListener(this));
		// The QQ icon's listener and the Weibo icon's listener are bound in different places; the
		// Weibo one is bound in initWeibo.
		this.findViewById(R.id.iv_qq).setOnClickListener(new LoginButtonClickListener(this));
		this.findViewById(R.id.iv_back).setOnClickListener(new LoginToGuideClickListener(this));
		noTaltatoCodeView.setOnClickListener(new LoginSignInClickListener(this));
		noTaltatoCodeView.setOnTouchListener(new LoginTouchListener(this));
	}

	/** 按键输入监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens GuideActivity and finishes this screen instead of the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, GuideActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 账号密码登录
	 */
	private void doLogin() {
		Login loginInfo = new Login();
		// The user name is trimmed, but the password below is not, so its spaces count toward its
		// length.
		String userName = userNameEdit.getText().toString().trim();
		// Accepted only if CryptoUtil recognises it as an email or a mobile number; otherwise a
		// toast appears and the field takes focus.
		if (!CryptoUtil.validateEmail(userName) && !CryptoUtil.isMobile(userName)) {// 判断是否为邮箱或电话
			DialogUtils.showToast(this, getResources().getString(R.string.zhangh_cuow));
			userNameEdit.requestFocus();
		} else {
			String pwd = pwdEdit.getText().toString();
			// Allowed lengths are 6 to 50 inclusive: 5 characters are rejected and 6 are accepted.
			if (pwd.length() < 6 || pwd.length() > 50) {
				DialogUtils.showToast(this, getResources().getString(R.string.mima_changd));
				pwdEdit.requestFocus();

			} else {
				// 登陆时传递的json素数据
				loginInfo.setUserName(userName);
				loginInfo.setPassword(pwd);
				RequestParams params = new RequestParams();
				// Encrypted the same way as the quick-login payload before posting.
				params.add("json", CryptoUtil.encrypt(this, null, JSON.toJSONString(loginInfo)));
				// 登陆的post请求
				ApiClient.post(this, "client/login", params, new AccountLoginResponseHandler(this));
			}
		}
	}
	
	/**
	 * 初始化微博
	 */
	private void  initWeibo(){
		// The scopes are passed as one comma-separated string; the click listener reads this
		// object through getAuthInfo.
		authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		findViewById(R.id.iv_wei_bo).setOnClickListener(new WeiboLoginClickListener(this));
		
	}


	/**
	 * Static bridges that let listener and handler classes outside this class run its private
	 * steps.
	 */
	public static void callLogin(LoginActivity activity) {
		activity.doLogin();
	}

	public static void callQQLogin(LoginActivity activity) {
		activity.toggleQQLogin();
	}

	public static void handleQQMessage(LoginActivity activity, Message msg) {
		activity.handleQQLoginResult(msg);
	}

	public static void handleWeiboInfo(LoginActivity activity, WeiboUserInfo weiboUserInfo) {
		activity.handleWeiboLoginResult(weiboUserInfo);
	}

	/**
	 * Accessors for the outside listener and handler classes, since the fields they return are
	 * private.
	 */
	public static AuthInfo getAuthInfo(LoginActivity activity) {
		return activity.authInfo;
	}

	public static SsoHandler getSsoHandler(LoginActivity activity) {
		return activity.ssoHandler;
	}

	public static void setSsoHandler(LoginActivity activity, SsoHandler ssoHandler) {
		activity.ssoHandler = ssoHandler;
	}

	public static Dialog getLoadingDialog(LoginActivity activity) {
		return activity.loadingDialog;
	}

	public static String getLoginType(LoginActivity activity) {
		return activity.loginType;
	}

	public static Button getLoginButton(LoginActivity activity) {
		return activity.loginButton;
	}

	public static TextView getNoTaltatoCodeView(LoginActivity activity) {
		return activity.noTaltatoCodeView;
	}

	public static TextView getForgetPasswordView(LoginActivity activity) {
		return activity.forgetPasswordView;
	}

	public static EditText getUserNameEdit(LoginActivity activity) {
		return activity.userNameEdit;
	}

	public static EditText getPwdEdit(LoginActivity activity) {
		return activity.pwdEdit;
	}

	public class WeiboLoginListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle bundle) {
			// Parses the token from the SDK bundle and keeps it in the activity field.
			accessToken = Oauth2AccessToken.parseAccessToken(bundle);
			if (accessToken.isSessionValid()) {
				weiboUserHelper=new WeiboUserHelper(accessToken);
				long sUid = Long.parseLong(accessToken.getUid());
                // Saved before the profile request, because handleWeiboLoginResult reads the token
                // and uid back from AccessTokenKeeper.
                AccessTokenKeeper.writeAccessToken(LoginActivity.this, accessToken);
                weiboUserHelper.show(LoginActivity.this, sUid,requestListener);
				Toast.makeText(LoginActivity.this,
						R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT)
						.show();
			} else {
				// On an invalid session, any "code" value in the bundle is appended to the failure
				// toast.
				String code = bundle.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
			}
		}
        
		@Override
		public void onCancel() {
			Toast.makeText(LoginActivity.this, 
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(LoginActivity.this, 
		            "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}
}
