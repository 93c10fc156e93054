/*
 * Handles each reply for the refund tab of the user's events. It caches the raw bytes in user
 * preferences, then on a flag of "1" updates the three tab counters on the host activity, stores
 * the page count, and fills or extends the data list. It toggles load-more and the empty view, and
 * stores the server time in a shared static. Both onFailure and onFinish stop the list's load-more
 * and refresh indicators; onFinish also ends the loading animation.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.RefundEventFragment;
import com.taltato.app.util.Constants;

import org.apache.http.Header;

public class RefundEventResponseHandler extends AsyncHttpResponseHandler
{
    final RefundEventFragment fragment;

    public RefundEventResponseHandler(RefundEventFragment refundEventFragment)
    {
        super();
        fragment = refundEventFragment;
    }

    /**
     * Stops the list indicators here as well, so they also stop on the failure path.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        RefundEventFragment.getListView(fragment).stopLoadMore();
        RefundEventFragment.getListView(fragment).stopRefresh();
    }

    public void onFinish()
    {
        // Ends the loading animation after every request, whatever the outcome.
        AnimationHelper.stopAnimation(RefundEventFragment.getLoadingView(fragment));
        RefundEventFragment.getListView(fragment).stopLoadMore();
        RefundEventFragment.getListView(fragment).stopRefresh();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] bytes)
    {
        try
        {
            ResponseBody responsebody = (ResponseBody)JSON.parseObject(bytes, ResponseBody.class);
            // The raw reply is cached under a key built from the user id and the current page.
            // This happens before the flag is checked, so a reply with any flag overwrites the
            // cached copy.
            UserPrefs.save(fragment.getActivity(), "refund_myevent_list", UserPrefs.getUserInfo(fragment.getActivity()).getUserId() + RefundEventFragment.getPage(fragment) + "", new String(bytes));
            // The host activity must be a MyActivitiesActivity, or the casts below throw and the
            // exception is caught.
            if("1".equals(responsebody.getFlag()))
            {
                ((MyActivitiesActivity)fragment.getActivity()).setNoUserTabCount(responsebody.getAStatus());
                ((MyActivitiesActivity)fragment.getActivity()).setWaitPayTabCount(responsebody.getBStatus());
                ((MyActivitiesActivity)fragment.getActivity()).setRefundTabCount(responsebody.getCStatus());
                // The page count is stored first, because the load-more check below compares the
                // current page against it.
                RefundEventFragment.setTotalPages(fragment, responsebody.getPageCount());
                // Page 1 replaces the cached rows; later pages append to them.
                if(RefundEventFragment.getPage(fragment) == 1)
                {
                    RefundEventFragment.getDataList(fragment).clear();
                    RefundEventFragment.getDataList(fragment).addAll(JSON.parseArray(responsebody.getContent(), MyActivity.class));
                } else
                {
                    RefundEventFragment.getDataList(fragment).addAll(JSON.parseArray(responsebody.getContent(), MyActivity.class));
                }
                // Load-more turns off once the page reaches or passes the page count.
                if(RefundEventFragment.getPage(fragment) >= RefundEventFragment.getTotalPages(fragment))
                    RefundEventFragment.getListView(fragment).setPullLoadEnable(false);
                else
                    RefundEventFragment.getListView(fragment).setPullLoadEnable(true);
                // With no rows the empty view is shown, and the adapter is not given the list.
                if(RefundEventFragment.getDataList(fragment).size() > 0)
                {
                    RefundEventFragment.getEmptyView(fragment).setVisibility(View.GONE);
                    RefundEventFragment.getAdapter(fragment).setListData(RefundEventFragment.getDataList(fragment));
                } else
                {
                    RefundEventFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                }
                // The server time is kept in a static field of Constants, shared by any code that
                // reads it.
                Constants.systemTime = responsebody.getSystemTime();
            }
        }
        catch(Exception exception)
        {
            // Parse or cast failures only print a stack trace. The indicators are still stopped by
            // onFinish.
            exception.printStackTrace();
        }
    }
}
