/*
 * Lets the user bind a Weibo or QQ account. onResume reloads the stored User and marks each row
 * bound when its key field is non-empty; a tap on a bound row either loads that account's profile
 * or, once a profile helper exists, opens HaveThirpartyHound with the user and type "1" for Weibo
 * or "2" for QQ. A tap on an unbound row starts the SDK login: Weibo results return through
 * onActivityResult to WeiboLoginListener, which saves the token and requests the profile, while
 * QqLoginListener stores the QQ login info and then requests the profile. Static accessors expose
 * the flags, labels, user and bindAccount to code holding an instance.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.taltato.app.R;
import com.taltato.app.entity.QQLoginInfo;
import com.taltato.app.entity.User;

import org.json.JSONObject;

import unnamed.ThirdPartyBindHandler;
import unnamed.WeiboBindListener;
import unnamed.QQBindListener;
import unnamed.ThirdPartyStatusHandler;
import unnamed.AccessTokenKeeper;
import unnamed.WeiboUserHelper;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.RoundedTransformation;

public class ThirdPartyBoundActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView weiboBoundText, qqBoundText;
	private User user;
	/**
	 * Public handler built with this activity, so code receiving it can post messages back.
	 */
	public Handler handler = new ThirdPartyBindHandler(this);

	public static User getUser(ThirdPartyBoundActivity act) {
		return act.user;
	}

	public static void postBinding(ThirdPartyBoundActivity act, RequestParams p) {
		act.bindAccount(p);
	}

	/**
	 * Setters return the value just written, e.g. setQqBound(act, true) returns true.
	 */
	public static boolean setQqBound(ThirdPartyBoundActivity act, boolean is) {
		act.qqBound = is;
		return act.qqBound;
	}

	public static TextView getQqBoundText(ThirdPartyBoundActivity act) {
		return act.qqBoundText;
	}

	public static boolean setWeiboBound(ThirdPartyBoundActivity act, boolean is) {
		act.weiboBound = is;
		return act.weiboBound;
	}

	public static TextView getWeiboBoundText(ThirdPartyBoundActivity act) {
		return act.weiboBoundText;
	}

	public static boolean isWeiboBound(ThirdPartyBoundActivity act) {
		return act.weiboBound;
	}

	public static boolean isQqBound(ThirdPartyBoundActivity act) {
		return act.qqBound;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdparty_bound);
		
		findViewById(R.id.ib_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_main_title)).setText("第三方应用绑定");
		findViewById(R.id.rl2).setOnClickListener(this);
		findViewById(R.id.rl3).setOnClickListener(this);
		
		weiboBoundText = (TextView) findViewById(R.id.tv_isboundxina);
		qqBoundText = (TextView) findViewById(R.id.tv_isboundqq);
		
		Picasso.with(this).load(R.drawable.sina_icon)
			.transform(new RoundedTransformation(6,0))
			.into((ImageView)findViewById(R.id.ime1));
		Picasso.with(this).load(R.drawable.qq_icon)
			.transform(new RoundedTransformation(6,0))
			.into((ImageView)findViewById(R.id.ime2));

	}

	
	/**绑定标识&更新&查询 **/
	private boolean weiboBound,qqBound;
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The stored user must be non-null; Weibo counts as bound when appKey is non-empty and QQ
		// when openid is non-empty.
		user = UserPrefs.getUserInfo(this);

		if (user.getAppKey() != null && !"".equals(user.getAppKey())) {
			weiboBoundText.setText("已绑定");
			weiboBound = true;
		} else {
			weiboBoundText.setText("未绑定");
			weiboBound = false;
		}

		if (user.getOpenid() != null && !"".equals(user.getOpenid())) {
			qqBoundText.setText("已绑定");
			qqBound = true;
		} else {
			qqBoundText.setText("未绑定");
			qqBound = false;
		}
	}
	
	/** 微博绑定 **/
	private WeiboUserHelper weiboUserInfoLoader;
	/**
	 * Receives the Weibo profile response, both after a fresh login and from the bound-row click.
	 */
	private RequestListener weiboRequestListener = new WeiboBindListener(this);
	/** 微博 Web 授权类，提供登陆等功能 */
	private AuthInfo weiboAuthInfo;
	/** 注意：SsoHandler 仅当 SDK 支持 SSO 时有效 */
	private SsoHandler ssoHandler;
	/** 微博 Token */
	private Oauth2AccessToken weiboToken;

	/**
	 * Builds the auth info from app key, redirect URL and scope list, then starts SSO
	 * authorization; the handler is kept in a field because the result arrives through
	 * onActivityResult, which forwards it here.
	 */
	private void bindWeibo() {
		weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, weiboAuthInfo);
		ssoHandler.authorize(new WeiboLoginListener());
	}

	class WeiboLoginListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			// A valid token has its uid parsed as a long, which throws if the uid is not numeric;
			// an invalid one shows the failure toast with any returned code appended.
			weiboToken = Oauth2AccessToken.parseAccessToken(values);
			if (weiboToken.isSessionValid()) {
				weiboUserInfoLoader = new WeiboUserHelper(weiboToken);
				long uid = Long.parseLong(weiboToken.getUid());
				// The token is saved before the profile request so a later tap on the bound row
				// can read it back.
				AccessTokenKeeper.writeAccessToken(ThirdPartyBoundActivity.this,weiboToken); //保存AccessToken
				weiboUserInfoLoader.show(ThirdPartyBoundActivity.this, uid,	weiboRequestListener);
				Toast.makeText(ThirdPartyBoundActivity.this, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
			} else {
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "Obtained the code: " + code;
				}
				Toast.makeText(ThirdPartyBoundActivity.this, message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(ThirdPartyBoundActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(ThirdPartyBoundActivity.this,"Auth exception : " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	/** QQ绑定 **/
	private static QQAuth qqAuth;
	private Tencent tencent;
	private UserInfo qqUserInfo;
	IUiListener qqLoginListener = new QQBindListener(this);

	private void bindQq() {
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this); 
		// With a session already valid, a tap on the unbound row only logs that session out
		// instead of starting a login.
		if (!qqAuth.isSessionValid()) {// 开始登录
			tencent.login(this, "all", new QqLoginListener());
		} else {// 退出登录
			qqAuth.logout(this);
		}
	}
	private void fetchQqUserInfo(){
		// Requests the QQ profile only when the Tencent instance exists and its session is valid;
		// the result goes to qqLoginListener.
		if (tencent != null && tencent.isSessionValid()) {
			qqUserInfo = new UserInfo(this, tencent.getQQToken());
			qqUserInfo.getUserInfo(qqLoginListener);
		}
	}
	
	class QqLoginListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			// The response is cast to JSONObject, converted by fastjson into QQLoginInfo, stored,
			// and then used to fetch the profile; errors and cancellation are ignored.
			handleLoginResult((JSONObject) response);
		}

		protected void handleLoginResult(JSONObject response) {
			QQLoginInfo info = JSON.parseObject(response.toString(),QQLoginInfo.class);
			UserPrefs.qqLogin(getApplicationContext(), info);
			fetchQqUserInfo();

		}

		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onCancel() {
		}
	}

	private void bindAccount(RequestParams p) {
		ApiClient.post(this, "client/binding", p, new ThirdPartyStatusHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.rl2:
			if (weiboBound) {
				// The first tap after creation, with no helper yet, only loads the profile from
				// the stored token; later taps, or taps after a fresh login set the helper, open
				// the detail screen.
				if(weiboUserInfoLoader == null){
					weiboUserInfoLoader = new WeiboUserHelper(AccessTokenKeeper.readAccessToken(this));
					weiboUserInfoLoader.show(this, AccessTokenKeeper.readAccessToken(getApplicationContext()).getUid(), weiboRequestListener);
				}else{
					Intent weiboIntent = new Intent(this, HaveThirpartyHound.class);
					weiboIntent.putExtra("user", user);
					weiboIntent.putExtra("type", "1");
					startActivity(weiboIntent);
				}
			} else {
				bindWeibo();
			}
			break;
		case R.id.rl3:
			if (qqBound) {
				// Same two-step pattern as Weibo: without a profile object the first tap builds
				// one from the QQAuth token and requests the profile.
				if(qqUserInfo == null){
					qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
					qqUserInfo = new UserInfo(this, qqAuth.getQQToken());
					qqUserInfo.getUserInfo(qqLoginListener);
				}else{
					Intent qqIntent = new Intent(this, HaveThirpartyHound.class);
					qqIntent.putExtra("user", user);
					qqIntent.putExtra("type", "2");
					startActivity(qqIntent);
				}
			} else {
				bindQq();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ssoHandler stays null until bindWeibo runs, so earlier results are not forwarded.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
