/*
 * Handles the server reply for one page of the user's event list. It parses the JSON body, updates
 * tab counts on the host activity, caches the raw content, merges the page into the fragment's
 * list, and toggles the load-more, delete and empty-state views. All state lives in the fragment
 * and is reached through its static accessors. The library calls onFinish after onSuccess or
 * onFailure, and both end the loading animation and the list's refresh and load-more states.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.AllEventFragment;
import com.taltato.app.util.Constants;

import org.apache.http.Header;

public class AllEventListHandler extends AsyncHttpResponseHandler {
    final AllEventFragment fragment;

    public AllEventListHandler(AllEventFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(AllEventFragment.getLoadingDataView(fragment));
        AllEventFragment.getListView(fragment).stopLoadMore();
        AllEventFragment.getListView(fragment).stopRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            ResponseBody responseBody = JSON.parseObject(response, ResponseBody.class);
            // Only flag "1" is handled. The casts below assume the host is MyActivitiesActivity;
            // any other host throws a ClassCastException, which the catch logs.
            if ("1".equals(responseBody.getFlag())) {
                ((MyActivitiesActivity) fragment.getActivity()).setNoUserTabCount(responseBody.getAStatus());
                ((MyActivitiesActivity) fragment.getActivity()).setWaitPayTabCount(responseBody.getBStatus());
                ((MyActivitiesActivity) fragment.getActivity()).setRefundTabCount(responseBody.getCStatus());

                // Caches the content string under "all_myevent_list" with a key built from the
                // user id and the current page number.
                UserPrefs.save(fragment.getActivity(), "all_myevent_list",
                        UserPrefs.getUserInfo(fragment.getActivity()).getUserId() + AllEventFragment.getPage(fragment) + "",responseBody
                                .getContent());
                AllEventFragment.setPageCount(fragment, responseBody.getPageCount());
                // Page 1 replaces the list; any later page appends. The page number is not
                // advanced here.
                if (AllEventFragment.getPage(fragment) == 1) {
                    AllEventFragment.getEventList(fragment).clear();
                    AllEventFragment.getEventList(fragment).addAll(JSON.parseArray(responseBody.getContent(), MyActivity.class));
                } else {
                    AllEventFragment.getEventList(fragment).addAll(JSON.parseArray(responseBody.getContent(), MyActivity.class));
                }


                AllEventFragment.getAdapter(fragment).setListData(AllEventFragment.getEventList(fragment));

                // Load-more stays on only while pages remain. Page 2 of pageCount 2 turns it off,
                // and page 1 of 2 leaves it on.
                if (AllEventFragment.getPage(fragment) >= AllEventFragment.getPageCount(fragment)) {
                    AllEventFragment.getListView(fragment).setPullLoadEnable(false);
                } else {
                    AllEventFragment.getListView(fragment).setPullLoadEnable(true);
                }

                if (AllEventFragment.getEventList(fragment).size() > 0) {
                    if (AllEventFragment.getDeleteButton(fragment).getVisibility() == View.VISIBLE) {
                        AllEventFragment.getDeleteButton(fragment).setVisibility(View.VISIBLE);
                    } else {
                        AllEventFragment.getDeleteButton(fragment).setVisibility(View.GONE);
                    }
                    AllEventFragment.getNoDataView(fragment).setVisibility(View.GONE);
                } else {
                    AllEventFragment.getNoDataView(fragment).setVisibility(View.VISIBLE);
                }

                Constants.systemTime = responseBody.getSystemTime();
            }
        } catch (Exception e) {
            // A parse or cast failure is logged, and the list keeps its previous contents.
            Log.e("AllEventListHandler", "Failed to handle event list response", e);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        AnimationHelper.stopAnimation(AllEventFragment.getLoadingDataView(fragment));
        AllEventFragment.getListView(fragment).stopLoadMore();
        AllEventFragment.getListView(fragment).stopRefresh();
    }
}
