/*
 * Applies an avatar upload's server reply to the profile being edited, then submits it. On a
 * non-empty reply whose flag is "1", the content is parsed as a User and only its photo is copied
 * onto the activity's user before submitUser runs.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class AvatarResponseHandler extends AsyncHttpResponseHandler {
    final PersonalDetailEditActivity activity;

    public AvatarResponseHandler(PersonalDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // An empty body skips parsing, so neither the photo nor the submit is touched.
        if (response.length > 0) {
            ResponseBody body = JSON.parseObject(response, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                User photoUser = JSON.parseObject(body.getContent(), User.class);
                // Only the photo field is taken from the reply, so other fields edited on screen
                // are kept for the submit.
                PersonalDetailEditActivity.getUser(activity).setPhoto(photoUser.getPhoto());
                PersonalDetailEditActivity.submitUser(activity);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

}
