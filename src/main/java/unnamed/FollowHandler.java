/*
 * Handles the reply to a follow request from the personal center. A "1" flag shows a success
 * toast, copies the new relationship id from the returned user into the displayed user, and sets
 * the follow state to false. Other flags show the server message. An empty body shows the
 * network-error string, and an HTTP failure shows a fixed toast.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class FollowHandler extends AsyncHttpResponseHandler {

    final PersonalCenterActivity activity;

    public FollowHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (bytes.length > 0) {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                DialogUtils.showLongToast(activity, "关注成功");
                User user = JSON.parseObject(body.getContent(), User.class);
                user.setRelationship(user.getRelationship());
                user.setRelationshipId(user.getRelationshipId());
                // Only the relationship id is copied into the activity's user; the rest of the
                // returned user is not kept.
                PersonalCenterActivity.getUser(activity).setRelationshipId(user.getRelationshipId());
                // The false passed here is the counterpart of the true that UnfollowHandler passes
                // after a successful unfollow.
                PersonalCenterActivity.setFollowState(activity, false);
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } else {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(activity, "关注好友失败", Toast.LENGTH_SHORT).show();
    }
}
