/*
 * Receives Weibo user info as JSON, saves it, and then binds Weibo or, when the screen already
 * reports Weibo as bound, opens the already-bound screen with type "1". To bind, it posts message
 * 2 to the activity's handler, which is the Weibo case in ThirdPartyBindHandler. It then copies
 * the stored token and uid onto the saved user as appSecret and appKey, writes the user and posts
 * the binding request. An empty response is ignored. Any exception toasts the raw response, and
 * onWeiboException does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.taltato.app.activity.HaveThirpartyHound;
import com.taltato.app.activity.ThirdPartyBoundActivity;
import com.taltato.app.entity.User;
import com.taltato.app.entity.WeiboUserInfo;

public class WeiboBindListener implements RequestListener {

    final ThirdPartyBoundActivity activity;

    public WeiboBindListener(ThirdPartyBoundActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        // An empty response skips parsing, saving and binding with no message.
        if (response.length() > 0) {
            try {
                WeiboUserInfo user = JSON.parseObject(response, WeiboUserInfo.class);
                // The info is saved before the bound check, so both branches leave the latest
                // Weibo profile stored.
                UserPrefs.saveWebUserInfo(activity, user);
                if (!ThirdPartyBoundActivity.isWeiboBound(activity)) {
                    Message message = new Message();
                    message.what = 2;
                    // The message is only queued here, and when it is handled the handler reads
                    // the same stored token again.
                    activity.handler.sendMessage(message);
                    User mTtentity = UserPrefs.getUserInfo(activity);
                    mTtentity.setAppSecret(AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getToken());
                    LogUtils.i("AccessTokenKeeper.readAccessToken(getApplicationContext()).getUid()--->>" + AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getUid());
                    mTtentity.setAppKey(AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getUid());
                    UserPrefs.writeUserInfo(activity, mTtentity);
                    RequestParams param = new RequestParams();
                    // The server gets a single "json" field where appKey holds the uid and
                    // appSecret holds the token, matching the fields set on the user above.
                    param.add("json", "{\"appKey\":\"" + AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getUid() + "\",\"appSecret\":\"" + AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getToken() + "\"}");
                    ThirdPartyBoundActivity.postBinding(activity,param);
                } else {
                    Intent intent = new Intent(activity, HaveThirpartyHound.class);
                    intent.putExtra("user", ThirdPartyBoundActivity.getUser(activity));
                    intent.putExtra("type", "1");
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // Shows the raw response text when parsing or binding throws, so the server's
                // reply is visible.
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
