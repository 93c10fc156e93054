/*
 * Fills the personal detail screen from the user info reply. Flag "1" parses the content as a
 * User, stores it and its about-me tags on the activity, then refreshes the view. Other flags show
 * the server message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalDetailActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Shows the profile returned by client/queryUserInfo; the chips show the about-me tags (type "1").
 */
public class UserInfoCallback extends AsyncHttpResponseHandler {

    final PersonalDetailActivity activity;

    public UserInfoCallback(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                User user = JSON.parseObject(body.getContent(), User.class);
                PersonalDetailActivity.setUser(activity, user);
                // getTagsByType returns an empty list for a null tag list, so a user without tags
                // gives no chips rather than an error.
                PersonalDetailActivity.setTagsList(activity, TagUtils.getTagsByType(user.getTagsList(), "1"));
                PersonalDetailActivity.refreshUserInfo(activity);
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            // Parse errors, and anything thrown while refreshing, are only logged; a transport
            // failure does nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
