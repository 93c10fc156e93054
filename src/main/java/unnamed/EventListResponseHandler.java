/*
 * Handles the reply for the personal event list. It takes no page number, so the fragment's own
 * page field decides whether load-more stays enabled and whether the list is cleared first. On a
 * flag of "1" it stores the page count, appends the parsed EventListEntity rows and passes the
 * whole list to the adapter through setData. onFinish stops only the load-more indicator, not the
 * refresh indicator.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.EventListEntity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.PersonalEventFragment;

import org.apache.http.Header;

public class EventListResponseHandler extends AsyncHttpResponseHandler
{
    final PersonalEventFragment fragment;

    public EventListResponseHandler(PersonalEventFragment personalEventFragment)
    {
        super();
        fragment = personalEventFragment;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onFinish()
    {
        super.onFinish();
        PersonalEventFragment.getListView(fragment).stopLoadMore();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        try
        {
            ResponseBody body = (ResponseBody)JSON.parseObject(responseBody, ResponseBody.class);
            if("1".equals(body.getFlag()))
            {
                PersonalEventFragment.setTotalPages(fragment, body.getPageCount());
                // Example: with the fragment on page 2 and 5 pages in total, load-more stays on.
                // At page 5 of 5 it turns off.
                if(PersonalEventFragment.getPage(fragment) >= PersonalEventFragment.getTotalPages(fragment))
                    PersonalEventFragment.getListView(fragment).setPullLoadEnable(false);
                else
                    PersonalEventFragment.getListView(fragment).setPullLoadEnable(true);
                // Page 1 means a fresh load, so old rows are removed before the new ones are
                // appended.
                if(PersonalEventFragment.getPage(fragment) == 1)
                    PersonalEventFragment.getEventList(fragment).clear();
                PersonalEventFragment.getEventList(fragment).addAll(JSON.parseArray(body.getContent(), EventListEntity.class));
                PersonalEventFragment.getAdapter(fragment).setData(PersonalEventFragment.getEventList(fragment));
            } else
            {
                DialogUtils.showLongToast(fragment.getActivity(), body.getMsg());
            }
        }
        catch(Exception exception)
        {
            // Parse errors end the callback silently, without a message to the user.
            return;
        }
    }
}
