/*
 * Handles each page reply for the blacklist. A "1" flag stores the page count, replaces or extends
 * the activity's user list, and passes the list to the adapter. Any other flag shows the server
 * message. Which case applies depends on the page number the activity holds for the request.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BackListActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Fills the blacklist from client/searchBlackListUser pages.
 */
public class BackListResponseHandler extends AsyncHttpResponseHandler {

    final BackListActivity activity;

    public BackListResponseHandler(BackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after success and failure alike, so the progress bar and both pull indicators stop
        // either way.
        BackListActivity.getProgressBar(activity).setVisibility(View.GONE);
        BackListActivity.getBlackListView(activity).stopLoadMore();
        BackListActivity.getBlackListView(activity).stopRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                BackListActivity.setTotalPages(activity, body.getPageCount());
                // Page 1 is a fresh load or refresh, so earlier users are dropped before the new
                // ones are added.
                if (BackListActivity.getPage(activity) == 1) {
                    BackListActivity.getUsers(activity).clear();
                }
                BackListActivity.getUsers(activity).addAll(JSON.parseArray(body.getContent(), User.class));
                // Load-more stays on only while pages remain: page 2 of 3 keeps it on, and page 3
                // of 3 or a page count of 0 turns it off.
                BackListActivity.getBlackListView(activity).setPullLoadEnable(
                        BackListActivity.getPage(activity) < BackListActivity.getTotalPages(activity));
                BackListActivity.getAdapter(activity).setData(BackListActivity.getUsers(activity));
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
