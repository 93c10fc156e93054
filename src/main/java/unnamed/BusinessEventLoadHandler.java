/*
 * Handles the paged responses of the business event list. On flag "1", it stores the page count.
 * On page 1 it replaces the activity's event list with the parsed page; on later pages it appends
 * to it. It then toggles the no-data view and hands the list to the adapter. Pull-to-load-more is
 * enabled only while the current page is below the total. It reads the activity's page counter, so
 * that counter must be set before the request is sent.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.BusinessEventActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class BusinessEventLoadHandler extends AsyncHttpResponseHandler {
    final BusinessEventActivity businessEventActivity;

    public BusinessEventLoadHandler(BusinessEventActivity businessEventActivity) {
        this.businessEventActivity = businessEventActivity;
    }

    @Override
    public void onFinish() {
        // Runs after both success and failure, so the load-more spinner, the refresh spinner and
        // the page-load animation are always stopped.
        super.onFinish();
        BusinessEventActivity.getListView(businessEventActivity).stopLoadMore();
        BusinessEventActivity.getListView(businessEventActivity).stopRefresh();
        AnimationHelper.stopAnimation(businessEventActivity.findViewById(R.id.in_pagetload));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody responseObject = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(responseObject.getFlag())) {
                // The total is stored first because the load-more check at the end compares
                // against it.
                BusinessEventActivity.setTotalPages(businessEventActivity, responseObject.getPageCount());
                if (BusinessEventActivity.getPage(businessEventActivity) == 1) {
                    // Clearing empties the old list object for anything else still holding it. The
                    // field is then pointed at the newly parsed list.
                    BusinessEventActivity.getEvents(businessEventActivity).clear();
                    BusinessEventActivity.setEvents(businessEventActivity, JSON.parseArray(responseObject.getContent(), ActivityList.class));
                    // An empty first page shows the no-data view and does not update the adapter.
                    if (BusinessEventActivity.getEvents(businessEventActivity).size() > 0) {
                        BusinessEventActivity.getNoDataView(businessEventActivity).setVisibility(View.GONE);
                        BusinessEventActivity.getAdapter(businessEventActivity).setActivities(BusinessEventActivity.getEvents(businessEventActivity));
                    } else {
                        BusinessEventActivity.getNoDataView(businessEventActivity).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Earlier pages stay in the list, so an empty later page still keeps the
                    // no-data view hidden. A null parse result throws into the catch.
                    BusinessEventActivity.getEvents(businessEventActivity).addAll(JSON.parseArray(responseObject.getContent(), ActivityList.class));
                    if (BusinessEventActivity.getEvents(businessEventActivity).size() > 0) {
                        BusinessEventActivity.getNoDataView(businessEventActivity).setVisibility(View.GONE);
                        BusinessEventActivity.getAdapter(businessEventActivity).setActivities(BusinessEventActivity.getEvents(businessEventActivity));
                    } else {
                        BusinessEventActivity.getNoDataView(businessEventActivity).setVisibility(View.VISIBLE);
                    }
                }
                // Example: on page 3 of 3, load-more is disabled; on page 2 of 3, it stays
                // enabled. A page count of 0 also disables it, because 1 >= 0.
                if (BusinessEventActivity.getPage(businessEventActivity) >= BusinessEventActivity.getTotalPages(businessEventActivity)) {
                    BusinessEventActivity.getListView(businessEventActivity).setPullLoadEnable(false);
                } else {
                    BusinessEventActivity.getListView(businessEventActivity).setPullLoadEnable(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
