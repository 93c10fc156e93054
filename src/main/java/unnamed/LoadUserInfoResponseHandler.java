/*
 * Loads the user's profile from the server into the edit screen and the stored prefs. On flag "1"
 * the parsed user replaces the activity's user. Community fields are then restored from the stored
 * copy and the result is written back, the screen is reloaded, and a flag is set to skip another
 * reload.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
public class LoadUserInfoResponseHandler extends AsyncHttpResponseHandler {
    final PersonalDetailEditActivity activity;

    public LoadUserInfoResponseHandler(PersonalDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            ResponseBody body = JSON.parseObject(response, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                // Must run before the getUser calls below, which read this new object.
                PersonalDetailEditActivity.setUser(activity, JSON.parseObject(body.getContent(), User.class));
                User user = UserPrefs.getUserInfo(activity);
                // The stored community and id are copied over the server values, so the saved
                // prefs keep the locally held community.
                PersonalDetailEditActivity.getUser(activity).setCommunity(user.getCommunity());
                PersonalDetailEditActivity.getUser(activity).setCommunityId(user.getCommunityId());
                // Written only after the community fields are restored.
                UserPrefs.writeUserInfo(activity, PersonalDetailEditActivity.getUser(activity));
                PersonalDetailEditActivity.reloadUserInfo(activity);
                // Set after reloadUserInfo so that this load's refresh has already happened.
                PersonalDetailEditActivity.setSkipReload(activity, true);
            } else {
                // Any other flag shows the server's message instead.
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            // Parse or update errors are logged and leave the screen unchanged.
            Log.e("LoadUserInfoResponseHandler", "Failed to load user info", e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

}
