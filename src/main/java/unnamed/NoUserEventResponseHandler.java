/*
 * Handles one page of the NoUserEventFragment's activity list. Each reply that parses is saved as
 * raw text in UserPrefs before its flag is checked. On flag "1" it pushes three status counts to
 * the MyActivitiesActivity tabs, records the page count and replaces or appends to the activity
 * list. It also toggles pull-to-load and copies the server time into Constants.systemTime. Other
 * flags change nothing on screen, and exceptions are only printed.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.NoUserEventFragment;
import com.taltato.app.util.Constants;

import org.apache.http.Header;

public class NoUserEventResponseHandler extends AsyncHttpResponseHandler
{
    final NoUserEventFragment fragment;

    public NoUserEventResponseHandler( NoUserEventFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onFinish()
    {
        // onFinish runs after success or failure, resetting the spinner and both list gestures.
        AnimationHelper.stopAnimation( fragment.getLoadingView() );
        fragment.getListView().stopLoadMore();// 停止上拉加载更多
        fragment.getListView().stopRefresh();// 停止下拉刷新数据
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBody )
    {
        try
        {
            // The cache key evaluates getUserId() + getPage() before joining the empty string: a
            // numeric id is summed (id 40 on page 2 gives "42"), while a String id is concatenated
            // (giving "402").
            ResponseBody body = JSON.parseObject( responseBody, ResponseBody.class );
            // 保存到缓存
            UserPrefs
                    .save( fragment.getActivity(),
                            "nouse_myevent_list",
                            ""
                                    + (UserPrefs.getUserInfo( fragment.getActivity() ).getUserId() + fragment.getPage()),
                            new String( responseBody ) );
            String flag = body.getFlag();
            if ("1".equals(flag))// 获取成功
                {
                    ((MyActivitiesActivity) fragment.getActivity()).setNoUserTabCount( body.getAStatus() );
                    ((MyActivitiesActivity) fragment.getActivity()).setWaitPayTabCount( body.getBStatus() );
                    ((MyActivitiesActivity) fragment.getActivity()).setRefundTabCount( body.getCStatus() );
                    // The three tab counts above and the total page count are set before the list
                    // changes.
                    fragment.setTotalPages( body.getPageCount() );// 得到总页数
                    // Page 1 replaces the list; later pages append.
                    if (fragment.getPage() == 1)
                    {
                        // 前清空List数据，刷新
                        fragment.getActivities().clear();
                        fragment.getActivities().addAll( JSON.parseArray( body.getContent(), MyActivity.class ) );
                    }
                    else
                    {
                        fragment.getActivities().addAll( JSON.parseArray( body.getContent(), MyActivity.class ) );
                    }
                    // 判断是否加载到最后一页
                    if (fragment.getPage() >= fragment.getTotalPages())
                    {
                        // At the last page, for example page 3 of 3, loading more is turned off.
                        fragment.getListView().setPullLoadEnable( false );// 取消上拉
                    }
                    else
                    {
                        fragment.getListView().setPullLoadEnable( true );// 设置上拉
                    }
                    // 刷新数据
                    if (fragment.getActivities().size() > 0)
                    {
                        // The adapter receives the list only when it has rows; an empty result
                        // shows the no-data view instead.
                        fragment.getAdapter().setListData( fragment.getActivities() );
                        fragment.getNoDataView().setVisibility( android.view.View.GONE );
                    }
                    else
                    { // 设置无数据显示
                        fragment.getNoDataView().setVisibility( android.view.View.VISIBLE );
                    }
                    // The server time is stored globally only for replies with flag "1".
                    Constants.systemTime = body.getSystemTime();
                }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error )
    {
    }
}
