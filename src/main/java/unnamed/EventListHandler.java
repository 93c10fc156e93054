/*
 * Loads one page of the user's events into PersonalCenterEventActivity and keeps its
 * pull-to-refresh list in step. On a "1" flag it stores the total page count, enables load-more
 * only while pages remain, and clears the events on page 1. It then appends the parsed events and
 * either hands the list to the adapter or shows the no-data view. onFinish stops both the refresh
 * and load-more indicators after success and failure alike.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalCenterEventActivity;
import com.taltato.app.entity.EventListEntity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class EventListHandler extends AsyncHttpResponseHandler {

    final PersonalCenterEventActivity activity;

    public EventListHandler(PersonalCenterEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Stopping both indicators in onFinish covers success, failure and caught parse errors in
        // one place.
        PersonalCenterEventActivity.getListView(activity).stopRefresh();
        PersonalCenterEventActivity.getListView(activity).stopLoadMore();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // The raw body is logged before parsing; new String(bytes) decodes it with the platform
        // default charset.
        LogUtils.i("bytes------->>>>" + new String(bytes));
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                PersonalCenterEventActivity.setTotalPages(this.activity, body.getPageCount());
                // On page 3 of 3, load-more is disabled; on page 2 of 3 it stays enabled. A total
                // of 0 disables it on any page.
                if (PersonalCenterEventActivity.getPage(this.activity) >= PersonalCenterEventActivity.getTotalPages(this.activity)) {
                    PersonalCenterEventActivity.getListView(this.activity).setPullLoadEnable(false);
                } else {
                    PersonalCenterEventActivity.getListView(this.activity).setPullLoadEnable(true);
                }
                if (PersonalCenterEventActivity.getPage(this.activity) == 1) {
                    PersonalCenterEventActivity.getEvents(this.activity).clear();
                }
                PersonalCenterEventActivity.getEvents(this.activity).addAll(JSON.parseArray(body.getContent(), EventListEntity.class));
                // This checks the accumulated list rather than this page alone, so an empty later
                // page still keeps the earlier events visible.
                if (PersonalCenterEventActivity.getEvents(this.activity).size() > 0) {
                    PersonalCenterEventActivity.getNoDataView(this.activity).setVisibility(View.GONE);
                    PersonalCenterEventActivity.getAdapter(this.activity).setActivities(PersonalCenterEventActivity.getEvents(this.activity));
                } else {
                    // This is reached only when the list is empty after appending, which on page 1
                    // means the reply held no events.
                    PersonalCenterEventActivity.getNoDataView(this.activity).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Empty.
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Empty.
    }
}
