/*
 * Handles a page of the wait-to-pay activity list for WaitPayEventFragment. Each reply is first
 * saved raw to user preferences. When the flag is "1", the handler updates the host's three tab
 * counts, the total page count, the data list and the no-data view. Page 1 replaces the list and
 * later pages append to it. onFinish always stops the loading animation and both list indicators.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.WaitPayEventFragment;
import com.taltato.app.util.Constants;

import org.apache.http.Header;

public class WaitPayListHandler extends AsyncHttpResponseHandler {
    final WaitPayEventFragment fragment;

    public WaitPayListHandler(WaitPayEventFragment mInstance) {
        this.fragment = mInstance;
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(WaitPayEventFragment.getLoadingView(fragment));
        WaitPayEventFragment.getListView(fragment).stopLoadMore();
        WaitPayEventFragment.getListView(fragment).stopRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            // The raw body is saved before the flag is checked, under a key built from the current
            // user's id and the page index, so a reply with a failure flag is still written.
            UserPrefs.save(fragment.getActivity(), "watepay_myevent_list",
                    (UserPrefs.getUserInfo(fragment.getActivity()).getUserId() + WaitPayEventFragment.getPageIndex(fragment)) + "",
                    new String(responseBody));
            // The casts inside this branch require the fragment's host to be MyActivitiesActivity;
            // any other host causes a ClassCastException, which the catch turns into the
            // load-failure toast.
            if ("1".equals(body.getFlag())) {
                ((MyActivitiesActivity) fragment.getActivity()).setNoUserTabCount(body.getAStatus());
                ((MyActivitiesActivity) fragment.getActivity()).setWaitPayTabCount(body.getBStatus());
                ((MyActivitiesActivity) fragment.getActivity()).setRefundTabCount(body.getCStatus());
                WaitPayEventFragment.setTotalPage(fragment, body.getPageCount());

                if (WaitPayEventFragment.getPageIndex(fragment) ==1)
                {
                    WaitPayEventFragment.getDataList(fragment).clear();
                    WaitPayEventFragment.getDataList(fragment).addAll(JSON.parseArray(body.getContent(), MyActivity.class));
                }
                else
                    WaitPayEventFragment.getDataList(fragment).addAll(JSON.parseArray(body.getContent(), MyActivity.class));

                // Load-more is disabled once the page index reaches the total page count, for
                // example page 2 of 2; this class reads the page index but never advances it.
                if(WaitPayEventFragment.getPageIndex(fragment) >=  WaitPayEventFragment.getTotalPage(fragment) ){
                    WaitPayEventFragment.getListView(fragment).setPullLoadEnable(false);
                }else{
                    WaitPayEventFragment.getListView(fragment).setPullLoadEnable(true);
                }

                // When the list is empty the adapter is not given new data, so it keeps what it
                // held before and only the no-data view changes.
                if ((WaitPayEventFragment.getDataList(fragment).size())>0) {
                    WaitPayEventFragment.getAdapter(fragment).setListData(WaitPayEventFragment.getDataList(fragment));
                    WaitPayEventFragment.getNoDataView(fragment).setVisibility(View.GONE);
                } else {
                    WaitPayEventFragment.getNoDataView(fragment).setVisibility(View.VISIBLE);
                }

                // Keeps the server time from this reply in Constants.systemTime.
                Constants.systemTime = body.getSystemTime();

            } else {
                Toast.makeText(fragment.getActivity(), body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The activity may already be gone when the reply arrives, so the toast is skipped in
            // that case.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), "列表加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {


    }
}
