/*
 * Handler that marks a third-party account as bound on the bound-accounts screen. Message 0 copies
 * the stored QQ openid onto the screen's user, sets the QQ label and sets the QQ bound flag.
 * Message 2 copies the stored Weibo token into appSecret and the uid into appKey, then sets the
 * Weibo label and flag. Other message codes change nothing, but the user is still written back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.ThirdPartyBoundActivity;

public class ThirdPartyBindHandler extends Handler {

    final ThirdPartyBoundActivity activity;

    public ThirdPartyBindHandler(ThirdPartyBoundActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            // The openid comes from stored QQ login info, which QQBindListener reads too before
            // sending message 0.
            ThirdPartyBoundActivity.getUser(activity).setOpenid(UserPrefs.getQQLoginInfo(activity.getApplicationContext()).getOpenid());
            ThirdPartyBoundActivity.getQqBoundText(activity).setText("已绑定");
            ThirdPartyBoundActivity.setQqBound(activity, true);
        } else if (message.what == 2) {
            // The token becomes appSecret and the uid becomes appKey, the same mapping
            // WeiboBindListener uses.
            ThirdPartyBoundActivity.getUser(activity).setAppSecret(AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getToken());
            ThirdPartyBoundActivity.getUser(activity).setAppKey(AccessTokenKeeper.readAccessToken(activity.getApplicationContext()).getUid());
            ThirdPartyBoundActivity.getWeiboBoundText(activity).setText("已绑定");
            ThirdPartyBoundActivity.setWeiboBound(activity, true);
        }

        // Runs for every message, including unmatched codes, so the user is saved even when
        // nothing changed.
        UserPrefs.writeUserInfo(activity.getApplicationContext(), ThirdPartyBoundActivity.getUser(activity));
    }
}
