/*
 * Handles the reply to an unfollow request. A "1" flag clears the displayed user's relationship id
 * to 0 and sets the follow state to true, the counterpart of FollowHandler's false. Other flags
 * show the server message. An empty body or any exception shows the network-error string, and HTTP
 * failures show nothing.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class UnfollowHandler extends AsyncHttpResponseHandler {

    final PersonalCenterActivity activity;

    public UnfollowHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            if (bytes.length > 0) {
                ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    // 0L stands for no relationship; FollowHandler writes the server's id back
                    // after a new follow.
                    PersonalCenterActivity.getUser(activity).setRelationshipId(0L);
                    PersonalCenterActivity.setFollowState(activity, true);
                } else {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            body.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse exceptions reuse the network-error text, so a malformed reply looks to the
            // user like a connection problem.
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Empty.
    }
}
