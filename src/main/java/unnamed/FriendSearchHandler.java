/*
 * Handles a friend search. On success it shows the result list and builds a new FriendAdapter over
 * the parsed users, with the invite-friend row layout. Otherwise it shows the result text and the
 * server message. A parse error shows a generic error toast; network failure is ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.SearchFriendActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class FriendSearchHandler extends AsyncHttpResponseHandler {
 
    private final SearchFriendActivity activity;
    public FriendSearchHandler(SearchFriendActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody featureResult = JSON.parseObject(
                    responseBody, ResponseBody.class);
            // A null flag goes to the else branch here rather than into the catch.
            if ("1".equals(featureResult.getFlag())) {
                
                SearchFriendActivity.getResultText(activity).setVisibility(View.GONE);
                SearchFriendActivity.getFriendListView(activity).setVisibility(View.VISIBLE);
                SearchFriendActivity.setFriends(activity, JSON.parseArray(featureResult.getContent(),User.class));
                // FriendAdapter is an inner class of the activity, so it is created through the
                // activity instance. Each search replaces the adapter instead of updating the old
                // one.
                SearchFriendActivity.setAdapter(activity, activity. new FriendAdapter(activity, R.layout.item_invite_friends, SearchFriendActivity.getFriends(activity)));
                SearchFriendActivity.getFriendListView(activity).setAdapter(SearchFriendActivity.getAdapter(activity));
               
            } else {
                // The list is hidden before the message so stale results from an earlier search
                // disappear.
                SearchFriendActivity.getFriendListView(activity).setVisibility(View.GONE);
                SearchFriendActivity.getResultText(activity).setVisibility(View.VISIBLE);
                DialogUtils.showToast(activity.getApplicationContext(), featureResult.getMsg());
            }
        } catch (Exception e) {
            // Catches parse failures and errors from the view or adapter calls above; the toast
            // says the system failed and to try again.
            DialogUtils.showToast(activity.getApplicationContext(),"系统出错啦，再试一次吧！");
        }
    }
}
