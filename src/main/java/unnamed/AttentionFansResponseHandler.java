/*
 * HTTP handler for the follow/fans screen's paged user list. It parses the body as a ResponseBody.
 * On flag "1" it stores the page count, merges the page's users into the activity's shared list
 * and hands that list back through applyUserList. Otherwise the server message is toasted.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.AttentionFansActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Fills the follow/fans list from the pages of the endpoint the screen was opened with.
 */
public class AttentionFansResponseHandler extends AsyncHttpResponseHandler {

    final AttentionFansActivity activity;

    public AttentionFansResponseHandler(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after success or failure, so the loading animation and both pull indicators stop
        // either way.
        AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
        AttentionFansActivity.getFriendListView(activity).stopLoadMore();
        AttentionFansActivity.getFriendListView(activity).stopRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                AttentionFansActivity.setTotalPages(activity, body.getPageCount());
                // Page 1 is a fresh load or refresh, so earlier users are dropped first; later
                // pages append.
                if (AttentionFansActivity.getPage(activity) == 1) {
                    AttentionFansActivity.getAllFriends(activity).clear();
                }
                AttentionFansActivity.getAllFriends(activity).addAll(JSON.parseArray(body.getContent(), User.class));
                // Load-more stays on only while pages remain: page 2 of 3 enables it, and page 3
                // of 3 disables it.
                AttentionFansActivity.getFriendListView(activity).setPullLoadEnable(
                        AttentionFansActivity.getPage(activity) < AttentionFansActivity.getTotalPages(activity));
                AttentionFansActivity.applyUserList(activity, AttentionFansActivity.getAllFriends(activity));
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or applying the page shows the network-error string.
            DialogUtils.showToast(activity, activity.getString(R.string.network_error));
        }
    }

    /**
     * Failures show nothing here; onFinish still stops the indicators.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
