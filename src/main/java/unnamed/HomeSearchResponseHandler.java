/*
 * Handles a paged search reply for HomeSearchActivity. onSuccess parses the JSON envelope and
 * records the page count. It then either replaces the result list (page 1) or appends to it (later
 * pages), pushes it to the results adapter, and enables pull-to-load only while pages remain. The
 * record count chooses between the results list and the search history view. When the request
 * ends, onFinish dismisses the loading dialog and stops the list's refresh and load-more states.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HomeSearchActivity;
import com.taltato.app.entity.HomeSearchResult;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class HomeSearchResponseHandler extends AsyncHttpResponseHandler {

    final HomeSearchActivity activity;

    public HomeSearchResponseHandler(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        HomeSearchActivity.getLoadDialog(activity).dismiss();
        HomeSearchActivity.getResultsListView(activity).stopRefresh();
        HomeSearchActivity.getResultsListView(activity).stopLoadMore();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {

            ResponseBody rb = JSON.parseObject(responseBody, ResponseBody.class);
            // 如果成功，解析返回值
            if ("1".equals(rb.getFlag())) {
                HomeSearchActivity.setPageCount(activity, rb.getPageCount());
                // Page 1 means a new search, so old results are cleared before the first page
                // replaces them.
                if (HomeSearchActivity.getPage(activity) == 1) {
                    HomeSearchActivity.getActivities(activity).clear();
                    HomeSearchResult result = JSON.parseObject(rb.getContent(), HomeSearchResult.class);
                    HomeSearchActivity.setActivities(activity, result.getResultList());
                    HomeSearchActivity.getResultsAdapter(activity).setActivities(HomeSearchActivity.getActivities(activity));
                    
                } else {
                    HomeSearchResult result = JSON.parseObject(rb.getContent(), HomeSearchResult.class);
                    HomeSearchActivity.getActivities(activity).addAll(result.getResultList());
                    HomeSearchActivity.getResultsAdapter(activity).setActivities(HomeSearchActivity.getActivities(activity));
                }

                // Example: loading stays enabled on page 2 of pageCount 3 and is turned off on
                // page 3.
                if (HomeSearchActivity.getPage(activity) >= HomeSearchActivity.getPageCount(activity)) {
                    HomeSearchActivity.getResultsListView(activity).setPullLoadEnable(false);
                } else {
                    HomeSearchActivity.getResultsListView(activity).setPullLoadEnable(true);
                }
            }

            // This check sits outside the flag test, so a reply with a non-1 flag still switches
            // views by its record count.
            if (rb.getRecordCount() > 0) {
                HomeSearchActivity.getScrollView(activity).setVisibility(View.GONE);
                HomeSearchActivity.getResultsListView(activity).setVisibility(View.VISIBLE);
            } else {
                HomeSearchActivity.refreshHistoryFrom(activity);

                HomeSearchActivity.getHistoryCancelView(activity).setVisibility(View.VISIBLE);
                HomeSearchActivity.getScrollView(activity).setVisibility(View.VISIBLE);
                HomeSearchActivity.getResultsListView(activity).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Parse errors, including a missing content or result list, end here with a network
            // toast.
            e.printStackTrace();
            DialogUtils.showToast(activity, "网络不给力");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        DialogUtils.showToast(activity, "网络不给力");
    }
}
