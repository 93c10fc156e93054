/*
 * Splash screen. It records the context and screen size in Constants, sizes the logo from the
 * screen, and one second later runs WelcomeStartTask, which can reach autoLogin through
 * runAutoLogin. autoLogin either posts an encrypted login with the stored credentials or opens
 * GuideActivity and closes. The static accessors let the task and the login handler read and set
 * the context and the next Intent.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Login;
import com.taltato.app.entity.User;
import com.taltato.app.util.Constants;

import unnamed.CryptoUtil;
import unnamed.ApiClient;
import unnamed.WelcomeLoginResponseHandler;
import unnamed.UserPrefs;
import unnamed.WelcomeStartTask;

/**
 * @ClassName: WelcomeActivity
 * @Description: 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

    private Intent intent;
    private Context context;
    private User user;

    // 供辅助类访问的方法
    public static Intent setNextIntent(WelcomeActivity activity, Intent intent) {
        activity.intent = intent;
        return intent;
    }

    public static void runAutoLogin(WelcomeActivity activity) {
        activity.autoLogin();
    }

    public static Context contextOf(WelcomeActivity activity) {
        return activity.context;
    }

    public static Intent intentOf(WelcomeActivity activity) {
        return activity.intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ImageView iv = (ImageView) this.findViewById(R.id.loading_logo);
        // Constants.context holds this activity in a static field, where other code can reach it.
        Constants.context = this;
        context = this;
        user = UserPrefs.getUserInfo(getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay();
        // Stored globally from Display; the margin maths below uses the DisplayMetrics values
        // instead.
        Constants.screenWidth = display.getWidth();
        Constants.screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        int pandding = 80;
        // The left and right margins both equal the larger of a quarter of the width and 80 px,
        // and the top margin is a sixth of the height. For example, 1080x1920 gives 270, 320, 270,
        // 0, while a 240 px width gives 80 on each side.
        lp.setMargins((screenWidth / 4) < pandding ? pandding : (screenWidth / 4), screenHeight / 6, (screenWidth / 4) >= pandding ? (screenWidth / 4) : pandding, 0);

        iv.setLayoutParams(lp);
        // The Handler is created on the main thread, so the task runs there after 1000 ms.
        new Handler().postDelayed(new WelcomeStartTask(this), 1000);
    }

    /**
     * @Description: 自动登录
     */
    private void autoLogin() {
        // Logs in when both the stored user name and the stored password are non-empty. With no
        // stored user, or either empty, it opens GuideActivity and closes this screen.
        if (user != null) {
            String userName = user.getUserName();
            String password = user.getPassword();
            Long communityId = user.getCommunityId();
            if ((userName != null && !"".equals(userName)) && (password != null && !"".equals(password))) {
                login(user.getUserName(), user.getPassword(), communityId);
                // Returning here skips the guide screen. What follows the login is left to
                // WelcomeLoginResponseHandler.
                return;
            }
        }
        intent = new Intent(context, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * @Description: 请求登录网络
     */
    private void login(String userName, String password, Long communityId) {
        Login login = new Login();
        login.setUserName(userName);
        login.setPassword(password);

        RequestParams params = new RequestParams();
        // The Login is serialized to JSON and encrypted with a null second argument before it goes
        // in the "json" parameter.
        params.add("json", CryptoUtil.encrypt(this, null, JSON.toJSONString(login)));
        // communityId is not sent in the request; it is handed to the response handler instead.
        ApiClient.post(this, "client/login", params, new WelcomeLoginResponseHandler(this, communityId));
    }
}
