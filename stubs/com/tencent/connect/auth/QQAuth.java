// Stand-in for the Tencent QQ SDK: access to the QQ session of an app id.
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QQAuth {

    private static final Map<String, QQToken> tokens = new HashMap<String, QQToken>();

    private final QQToken token;

    private QQAuth(QQToken token) {
        this.token = token;
    }

    public static QQAuth createInstance(String appId, Context context) {
        synchronized (tokens) {
            QQToken token = tokens.get(appId);
            if (token == null) {
                token = new QQToken(appId);
                tokens.put(appId, token);
            }
            return new QQAuth(token);
        }
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }
}
