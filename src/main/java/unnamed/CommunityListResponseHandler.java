/*
 * Handles each page of the community list. A "1" flag stores the page count, updates the
 * activity's community list and hands it to the adapter. Any other flag shows the server message.
 * onFinish clears the loading animation and both pull indicators after any outcome, and a failed
 * request also shows a network-error toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.HandSelectCommnuityActivity;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Shows the communities of the chosen area. Page 1 replaces the list and later pages are appended.
 */
public class CommunityListResponseHandler extends AsyncHttpResponseHandler {
    final HandSelectCommnuityActivity activity;

    public CommunityListResponseHandler(HandSelectCommnuityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after success and failure alike, so the page-load animation and the refresh and
        // load-more states do not stay on.
        AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
        HandSelectCommnuityActivity.getCommunityList(activity).stopRefresh();
        HandSelectCommnuityActivity.getCommunityList(activity).stopLoadMore();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        DialogUtils.showToast(activity, "访问失败，请检查网络是否连通");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                HandSelectCommnuityActivity.setTotalPages(activity, body.getPageCount());
                // Only page 1 clears the list first; any later page appends to what is already
                // shown.
                if (HandSelectCommnuityActivity.getPage(activity) == 1) {
                    HandSelectCommnuityActivity.getCommunities(activity).clear();
                }
                HandSelectCommnuityActivity.getCommunities(activity).addAll(JSON.parseArray(body.getContent(), Community.class));
                // Load-more is enabled only while the current page is below the total. Page 1 of 2
                // keeps it on, while page 1 of 1 or a total of 0 turns it off.
                HandSelectCommnuityActivity.getCommunityList(activity).setPullLoadEnable(
                        HandSelectCommnuityActivity.getPage(activity) < HandSelectCommnuityActivity.getTotalPages(activity));
                HandSelectCommnuityActivity.getCommunityAdapter(activity).setData(HandSelectCommnuityActivity.getCommunities(activity));
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            // A parse error is printed and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
