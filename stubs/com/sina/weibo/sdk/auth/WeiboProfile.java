// Stand-in for the Sina Weibo SDK: the simulated Weibo account, read in this one place from
// Java system properties (defaults in brackets):
//   stubs.weibo.uid           numeric [1234567890]
//   stubs.weibo.access_token  [STUBWEIBOACCESSTOKEN000000000000]
//   stubs.weibo.expires_in    seconds [157679999]
//   stubs.weibo.screen_name   [微博测试用户]
//   stubs.weibo.avatar        URL used for avatar_large and avatar_hd [http://weibo.example/avatar/180.png]
//   stubs.weibo.gender        m / f [m]
// show() stands in for the users/show request: it answers the profile JSON through the
// RequestListener on the main thread.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeiboProfile {

    private WeiboProfile() {
    }

    /** The answer of an authorisation: uid, access_token, expires_in, refresh_token. */
    public static Bundle authorizeResult() {
        Bundle values = new Bundle();
        values.putString("uid", System.getProperty("stubs.weibo.uid", "1234567890"));
        values.putString("access_token", System.getProperty("stubs.weibo.access_token", "STUBWEIBOACCESSTOKEN000000000000"));
        values.putString("expires_in", System.getProperty("stubs.weibo.expires_in", "157679999"));
        values.putString("refresh_token", "");
        return values;
    }

    /**
     * The profile of user uid as users/show answers it: id, idstr, screen_name, name, gender,
     * profile_image_url, avatar_large, avatar_hd. Needs a valid token, else onWeiboException.
     */
    public static void show(Oauth2AccessToken token, final long uid, final RequestListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(profileJson(uid));
                } else {
                    listener.onWeiboException(new WeiboException("invalid access token"));
                }
            }
        });
    }

    static String profileJson(long uid) {
        try {
            String name = System.getProperty("stubs.weibo.screen_name", "微博测试用户");
            String avatar = System.getProperty("stubs.weibo.avatar", "http://weibo.example/avatar/180.png");
            JSONObject json = new JSONObject();
            json.put("id", uid);
            json.put("idstr", String.valueOf(uid));
            json.put("screen_name", name);
            json.put("name", name);
            json.put("gender", System.getProperty("stubs.weibo.gender", "m"));
            json.put("profile_image_url", avatar);
            json.put("avatar_large", avatar);
            json.put("avatar_hd", avatar);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
