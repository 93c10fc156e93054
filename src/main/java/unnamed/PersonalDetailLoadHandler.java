/*
 * Loads the user shown on PersonalDetailActivity. A "1" flag stores the parsed user, keeps only
 * its tags of type "1" through TagUtils.getTagsByType, and asks the activity to redraw. Other
 * flags show the server message, and an empty body shows the network-error string, both as toasts
 * on the application context. HTTP failures are silent.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalDetailActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class PersonalDetailLoadHandler extends AsyncHttpResponseHandler {

    final PersonalDetailActivity activity;

    public PersonalDetailLoadHandler(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (responseBody.length > 0) {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                PersonalDetailActivity.setUser(activity, JSON.parseObject(body.getContent(),
                        User.class));
                // This must follow setUser, because the tags are read back from the user just
                // stored. The array allows several types, but only "1" is requested here.
                PersonalDetailActivity.setTagsList(activity, TagUtils.getTagsByType(PersonalDetailActivity.getUser(activity).getTagsList(),
                        new String[]{"1"}));
                // refreshUserInfo comes last, so it sees both the new user and the filtered tags.
                PersonalDetailActivity.refreshUserInfo(activity);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Empty.
    }
}
