/*
 * Handles the server reply for one page of the personal activity list. On a flag of "1" it records
 * the requested page and the page count on the fragment, and turns pull-to-load-more on or off. It
 * then replaces the rows when the page is 1 or appends them otherwise, refreshes the adapter and
 * re-measures the list view. onFinish stops both the load-more and refresh indicators after every
 * request. The fragment's rows, adapter and paging fields are shared state, reached through its
 * static accessors.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.PersonalActivityFragment;

import org.apache.http.Header;

public class ActivityListResponseHandler extends AsyncHttpResponseHandler {
    final PersonalActivityFragment fragment;
    /**
     * Page number this request asked for; it becomes the fragment's current page only after a
     * reply flagged "1".
     */
    final int page;

    public ActivityListResponseHandler(PersonalActivityFragment personalActivityFragment, int i)
    {
        super();
        fragment = personalActivityFragment;
        page = i;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onFinish()
    {
        super.onFinish();
        PersonalActivityFragment.getListView(fragment).stopLoadMore();
        PersonalActivityFragment.getListView(fragment).stopRefresh();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        try
        {
            ResponseBody body = (ResponseBody)JSON.parseObject(responseBody, ResponseBody.class);
            // Any flag other than "1" shows the server's message and leaves the list untouched.
            if("1".equals(body.getFlag()))
            {
                PersonalActivityFragment.setCurrentPage(fragment, page);
                PersonalActivityFragment.setMaxPage(fragment, body.getPageCount());
                // Example: page 3 with a page count of 3 disables load-more, while page 2 of 3
                // keeps it on.
                if(PersonalActivityFragment.getCurrentPage(fragment) >= PersonalActivityFragment.getMaxPage(fragment))
                    PersonalActivityFragment.getListView(fragment).setPullLoadEnable(false);
                else
                    PersonalActivityFragment.getListView(fragment).setPullLoadEnable(true);
                // Page 1 is a fresh load, so earlier rows are dropped before the new ones are
                // appended.
                if(PersonalActivityFragment.getCurrentPage(fragment) == 1)
                    PersonalActivityFragment.getActivities(fragment).clear();
                LogUtils.e(body.getContent() + "");
                PersonalActivityFragment.getActivities(fragment).addAll(JSON.parseArray(body.getContent(), ActivityList.class));
                PersonalActivityFragment.getAdapter(fragment).notifyDataSetChanged();
                // Recomputes the list view's height from its children now that the row count has
                // changed.
                ListViewUtils.setListViewHeightBasedOnChildren(PersonalActivityFragment.getListView(fragment));
            } else
            {
                DialogUtils.showLongToast(fragment.getActivity(), body.getMsg());
            }
        }
        catch(Exception exception)
        {
            // Parse and accessor exceptions are handed to onFailure, with the exception as the
            // cause.
            onFailure(statusCode, headers, responseBody, exception);
        }
    }
}
