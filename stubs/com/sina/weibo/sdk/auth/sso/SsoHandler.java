// Stand-in for the Sina Weibo SDK's single sign-on, without the Weibo app: authorize() answers
// at once, on the main thread, with the account of WeiboProfile (uid, access_token, expires_in).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.WeiboProfile;

public class SsoHandler {

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = WeiboProfile.authorizeResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** Nothing to do: authorize() does not go through another activity. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
