// Stand-in for the Tencent QQ SDK: the user-info request. With a valid session the listener
// gets the profile of QQAccount (a JSONObject) on the main thread; otherwise onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAccount;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(QQAccount.userInfoResponse());
                } else {
                    listener.onError(new UiError(-1, "not logged in", null));
                }
            }
        });
    }
}
