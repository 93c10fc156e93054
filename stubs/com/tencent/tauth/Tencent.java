// Stand-in for the Tencent QQ SDK: login and share without the QQ app. login() signs in as the
// account of QQAccount (the session becomes valid for every QQAuth of the app id) and gives the
// listener the login JSONObject on the main thread. shareToQQ() records the share bundle
// (getSharedBundles) and answers onComplete with {"ret":0}.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAccount;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    private static final List<Bundle> sharedBundles = new ArrayList<Bundle>();

    private final QQAuth qqAuth;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(QQAuth qqAuth) {
        this.qqAuth = qqAuth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context));
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = QQAccount.loginResponse();
        QQToken token = qqAuth.getQQToken();
        token.setOpenId(response.optString("openid"));
        token.setAccessToken(response.optString("access_token"), response.optString("expires_in"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public boolean isSessionValid() {
        return qqAuth.isSessionValid();
    }

    public QQToken getQQToken() {
        return qqAuth.getQQToken();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        synchronized (sharedBundles) {
            sharedBundles.add(new Bundle(params));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Every bundle passed to shareToQQ so far, oldest first. */
    public static List<Bundle> getSharedBundles() {
        synchronized (sharedBundles) {
            return new ArrayList<Bundle>(sharedBundles);
        }
    }
}
