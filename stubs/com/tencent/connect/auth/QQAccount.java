// Stand-in for the Tencent QQ SDK: the one place where the simulated QQ account is read.
// Java system properties (defaults in brackets):
//   stubs.qq.openid        [0123456789ABCDEF0123456789ABCDEF]
//   stubs.qq.access_token  [STUBQQACCESSTOKEN0000000000000000]
//   stubs.qq.expires_in    seconds [7776000]
//   stubs.qq.nickname      [QQ测试用户]
//   stubs.qq.avatar        URL used for figureurl_qq_1 and figureurl_qq_2 [http://qq.example/avatar/100.png]
//   stubs.qq.gender        [男]
package com.tencent.connect.auth;

import org.json.JSONException;
import org.json.JSONObject;

public final class QQAccount {

    private QQAccount() {
    }

    /** The answer to a login, as the app parses it: ret, openid, access_token, expires_in. */
    public static JSONObject loginResponse() {
        try {
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("openid", System.getProperty("stubs.qq.openid", "0123456789ABCDEF0123456789ABCDEF"));
            json.put("access_token", System.getProperty("stubs.qq.access_token", "STUBQQACCESSTOKEN0000000000000000"));
            json.put("expires_in", Long.parseLong(System.getProperty("stubs.qq.expires_in", "7776000")));
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to a user-info request: ret, msg, nickname, gender, figureurl_qq_1, figureurl_qq_2. */
    public static JSONObject userInfoResponse() {
        try {
            String avatar = System.getProperty("stubs.qq.avatar", "http://qq.example/avatar/100.png");
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("msg", "");
            json.put("nickname", System.getProperty("stubs.qq.nickname", "QQ测试用户"));
            json.put("gender", System.getProperty("stubs.qq.gender", "男"));
            json.put("figureurl_qq_1", avatar);
            json.put("figureurl_qq_2", avatar);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
