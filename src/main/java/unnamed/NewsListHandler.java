/*
 * Loads one page of status items into PersonalCenterNewsActivity. It stores the total pages,
 * toggles load-more, clears on page 1, appends, and hands the whole list to the adapter. onFinish
 * stops the pb_load animation and both list indicators after every request. Other flags, parse
 * errors and failures change nothing and show nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalCenterNewsActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;

import org.apache.http.Header;

public class NewsListHandler extends AsyncHttpResponseHandler {

    final PersonalCenterNewsActivity activity;

    public NewsListHandler(PersonalCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The progress view is looked up with findViewById on each finish instead of being kept in
        // a field.
        AnimationHelper.stopAnimation(activity.findViewById(R.id.pb_load));
        PersonalCenterNewsActivity.getListView(activity).stopRefresh();
        PersonalCenterNewsActivity.getListView(activity).stopLoadMore();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                PersonalCenterNewsActivity.setTotalPages(this.activity, body.getPageCount());
                // Uses >=, so load-more turns off once the page reaches or passes the total. For
                // example, page 2 with a total of 1, or any page with a total of 0.
                if (PersonalCenterNewsActivity.getPage(this.activity) >= PersonalCenterNewsActivity.getTotalPages(this.activity)) {
                    PersonalCenterNewsActivity.getListView(this.activity).setPullLoadEnable(false);
                } else {
                    PersonalCenterNewsActivity.getListView(this.activity).setPullLoadEnable(true);
                }
                // Page 1 replaces the list, as for a pull-down refresh; later pages are appended,
                // as for load-more.
                if (PersonalCenterNewsActivity.getPage(this.activity) == 1) {
                    PersonalCenterNewsActivity.getStatuses(this.activity).clear();
                }
                PersonalCenterNewsActivity.getStatuses(this.activity).addAll(JSON.parseArray(body.getContent(), Status.class));
                // setData gets the accumulated list even when this page was empty, and no
                // empty-state view is toggled here.
                PersonalCenterNewsActivity.getAdapter(this.activity).setData(PersonalCenterNewsActivity.getStatuses(this.activity));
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
