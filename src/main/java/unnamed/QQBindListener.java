/*
 * Receives QQ login user info, stores it, and then either binds QQ to the current user or, when
 * the screen already reports QQ as bound, opens the already-bound screen with type "2". To bind,
 * it copies the stored QQ access token and openid onto the saved user and posts message 0 to the
 * activity's handler, which is the QQ case in ThirdPartyBindHandler. It then writes the user back
 * and posts the binding request. onError and onCancel ignore the event.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.taltato.app.activity.HaveThirpartyHound;
import com.taltato.app.activity.ThirdPartyBoundActivity;
import com.taltato.app.entity.QQUserInfo;
import com.taltato.app.entity.User;

public class QQBindListener implements IUiListener {

    final ThirdPartyBoundActivity activity;

    public QQBindListener(ThirdPartyBoundActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onComplete(Object response) {
        // The info is saved before the bound check, so both branches see the latest QQ profile.
        QQUserInfo qqUser = JSON.parseObject(response.toString(), QQUserInfo.class);
        UserPrefs.saveQQUserInfo(activity.getApplicationContext(), qqUser);
        if (!ThirdPartyBoundActivity.isQqBound(activity)) {
            User mTtentity = UserPrefs.getUserInfo(activity);
            // The token and openid come from the stored QQ login info, not from this response.
            mTtentity.setAccessToken(UserPrefs.getQQLoginInfo(activity.getApplicationContext()).getAccess_token());
            mTtentity.setOpenid(UserPrefs.getQQLoginInfo(activity.getApplicationContext()).getOpenid());
            Message message = new Message();
            message.obj = mTtentity;
            message.what = 0;
            activity.handler.sendMessage(message);
            RequestParams param = new RequestParams();
            // The server gets a single "json" form field holding openid and accessToken.
            param.add("json", "{\"openid\":\"" + UserPrefs.getQQLoginInfo(activity.getApplicationContext()).getOpenid() + "\",\"accessToken\":\"" + UserPrefs.getQQLoginInfo(activity.getApplicationContext()).getAccess_token() + "\"}");
            UserPrefs.writeUserInfo(activity, mTtentity);
            ThirdPartyBoundActivity.postBinding(activity, param);
        } else {
            Intent intent = new Intent(activity, HaveThirpartyHound.class);
            intent.putExtra("user", ThirdPartyBoundActivity.getUser(activity));
            intent.putExtra("type", "2");
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {
    }
}
