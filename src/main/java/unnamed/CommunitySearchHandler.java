/*
 * Handles one page of community search results for the search screen. With flag "1", the page
 * count decides between the list and the no-result layout. The first page replaces the stored
 * communities and later pages are appended. The adapter is then given the search name and the full
 * list. onFinish ends the list's refresh and load-more states whatever the outcome.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.SearchCommunityActivity;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.ResponseBody;

import java.util.List;

import org.apache.http.Header;

public class CommunitySearchHandler extends AsyncHttpResponseHandler {
    private final SearchCommunityActivity activity;

    public CommunitySearchHandler(SearchCommunityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFinish() {
        // Stopping both states is harmless when only one was running, because the same handler
        // serves refresh and load-more.
        SearchCommunityActivity.getListView(activity).stopLoadMore();
        SearchCommunityActivity.getListView(activity).stopRefresh();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // The progress dialog may never have been created, so it is checked for null before
        // isShowing.
        if (SearchCommunityActivity.getProgressDialog(activity) != null && SearchCommunityActivity.getProgressDialog(activity).isShowing()) {
            SearchCommunityActivity.getProgressDialog(activity).dismiss();
        }
        Toast.makeText(activity, "搜索失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody featureResult = JSON.parseObject(
                    responseBody, ResponseBody.class);
            // Only a flag of "1" counts as success. Any other flag asks for the community nearest
            // the location and shows the server message.
            if ("1".equals(featureResult.getFlag())) {
                if (SearchCommunityActivity.getProgressDialog(activity) != null && SearchCommunityActivity.getProgressDialog(activity).isShowing()) {
                    SearchCommunityActivity.getProgressDialog(activity).dismiss();
                }
                // The server's page count decides whether pull-to-load stays on, compared below
                // with the current page.
                SearchCommunityActivity.setTotalPages(activity, featureResult.getPageCount());
                // With zero pages the list is hidden; the empty-page branch below then asks for a
                // nearby community to recommend.
                if(SearchCommunityActivity.getTotalPages(activity) == 0) {
                    SearchCommunityActivity.getListView(activity).setVisibility(View.GONE);
                    SearchCommunityActivity.getNoResultLayout(activity).setVisibility(View.VISIBLE);
                }else {
                    SearchCommunityActivity.getNoResultLayout(activity).setVisibility(View.GONE);
                    SearchCommunityActivity.getListView(activity).setVisibility(View.VISIBLE);
                }
                // This parse is used only for the null and empty check; the branches below parse
                // the content again for the items they add.
                List<Community> list = JSON.parseArray(featureResult.getContent(), Community.class);
                if (list != null && list.size() > 0) {
                    // Page 1 means a fresh search or a refresh, so earlier results are cleared.
                    // For example, after page 2 of 3, a refresh on page 1 drops both old pages.
                    if (SearchCommunityActivity.getCurrentPage(activity) == 1) {
                        SearchCommunityActivity.getCommunityList(activity).clear();
                        SearchCommunityActivity.getCommunityList(activity).addAll(JSON.parseArray(featureResult.getContent(), Community.class));
                    } else {
                        SearchCommunityActivity.getCommunityList(activity).addAll(JSON.parseArray(featureResult.getContent(), Community.class));
                    }
                } else {
                    // A null or empty page keeps the items already shown and asks for the
                    // community nearest the location, shown as the recommendation.
                    SearchCommunityActivity.queryNearCommunityFor(activity, SearchCommunityActivity.getLocation(activity));
                }
                // With current page 3 and total 3, load-more is turned off. With page 1 of 3, it
                // stays on and nextPage is called, so the next pull asks for the following page.
                // With 0 pages, any current page disables it.
                if (SearchCommunityActivity.getCurrentPage(activity) >= SearchCommunityActivity.getTotalPages(activity)) {
                    SearchCommunityActivity.getListView(activity).setPullLoadEnable(false);
                } else {
                    SearchCommunityActivity.getListView(activity).setPullLoadEnable(true);
                    SearchCommunityActivity.nextPage(activity);
                }
                // The adapter gets the search name and the list together. It is updated here even
                // when the list did not change.
                SearchCommunityActivity.getAdapter(activity).setCommunities(SearchCommunityActivity.getCommunityName(activity), SearchCommunityActivity.getCommunityList(activity));
            } else {
                SearchCommunityActivity.queryNearCommunityFor(activity, SearchCommunityActivity.getLocation(activity));
                Toast.makeText(activity, featureResult.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse or view errors are printed only; the list and layouts keep whatever state they
            // had reached.
            e.printStackTrace();
        }
    }
}
