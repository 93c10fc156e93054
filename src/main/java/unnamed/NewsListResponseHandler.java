/*
 * Handles a paged reply for the personal news (status) list. On a flag of "1" it records the
 * requested page and the total page count, and enables load-more only while pages remain. It
 * clears the rows on page 1 or appends them otherwise, then refreshes the adapter and re-measures
 * the list view. Other flags, and any exception while parsing, show a long toast. onFinish stops
 * both the load-more and refresh indicators whatever the outcome.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.PersonalNewsFragment;

import org.apache.http.Header;

public class NewsListResponseHandler extends AsyncHttpResponseHandler {
    final PersonalNewsFragment fragment;
    /**
     * Page number this request was issued for; it is copied into the fragment only after a reply
     * flagged "1".
     */
    final int page;

    public NewsListResponseHandler(PersonalNewsFragment personalNewsFragment, int i)
    {
        super();
        fragment = personalNewsFragment;
        page = i;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onFinish()
    {
        super.onFinish();
        PersonalNewsFragment.getListView(fragment).stopLoadMore();
        // Both indicators are stopped because the same handler serves pull-to-refresh and
        // load-more requests.
        PersonalNewsFragment.getListView(fragment).stopRefresh();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        try
        {
            ResponseBody body = (ResponseBody)JSON.parseObject(responseBody, ResponseBody.class);
            if("1".equals(body.getFlag()))
            {
                PersonalNewsFragment.setCurrentPage(fragment, page);
                PersonalNewsFragment.setTotalPages(fragment, body.getPageCount());
                // Example: page 4 with 4 total pages disables load-more, while page 1 of 4 leaves
                // it enabled.
                if(PersonalNewsFragment.getCurrentPage(fragment) >= PersonalNewsFragment.getTotalPages(fragment))
                    PersonalNewsFragment.getListView(fragment).setPullLoadEnable(false);
                else
                    PersonalNewsFragment.getListView(fragment).setPullLoadEnable(true);
                // A page-1 reply replaces the list instead of adding duplicates to the earlier
                // rows.
                if(PersonalNewsFragment.getCurrentPage(fragment) == 1)
                    PersonalNewsFragment.getStatusList(fragment).clear();
                PersonalNewsFragment.getStatusList(fragment).addAll(JSON.parseArray(body.getContent(), Status.class));
                PersonalNewsFragment.getAdapter(fragment).notifyDataSetChanged();
                // The size log and the height recalculation run only when at least one status is
                // present.
                if(PersonalNewsFragment.getStatusList(fragment).size() > 0)
                {
                    LogUtils.i("size()-bytes----->>>" + PersonalNewsFragment.getStatusList(fragment).size());
                    ListViewUtils.setListViewHeightBasedOnChildren(PersonalNewsFragment.getListView(fragment));
                }
            } else
            {
                DialogUtils.showLongToast(fragment.getActivity(), body.getMsg());
            }
        }
        catch(Exception exception)
        {
            // Parse errors are reported to the user as a long toast.
            DialogUtils.showLongToast(fragment.getActivity(), "数据加载失败");
            return;
        }
    }
}
