/*
 * Handles one page of the followed-events list for a MyAttentionEventFragement. A reply with flag
 * "1" sets the total page count and writes the record count into the CollectionActivity's events
 * tab. It then replaces the list on page 1 or appends to it on later pages, and decides whether
 * pull-to-load stays enabled. The fragment's page counter advances only while more pages remain,
 * so the next request asks for the next page. Other flags show the server message as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CollectionActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.MyAttentionEventFragement;

import org.apache.http.Header;

public class MyAttentionEventResponseHandler extends AsyncHttpResponseHandler
{
    final MyAttentionEventFragement fragement;

    public MyAttentionEventResponseHandler( MyAttentionEventFragement fragement )
    {
        this.fragement = fragement;
    }

    @Override
    public void onFinish()
    {
        // onFinish follows both the success and the failure callbacks, so the spinner and both
        // list gestures are reset whatever the outcome.
        AnimationHelper.stopAnimation( fragement.getLoadingView() );
        fragement.getListView().stopLoadMore();// 停止上拉加载更多
        fragement.getListView().stopRefresh();// 停止下拉刷新数据
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBody )
    {
        try
        {
            ResponseBody body = JSON.parseObject( responseBody, ResponseBody.class );
            String flag = body.getFlag();
            if ("1".equals(flag))// 获取成功
                {
                    fragement.setTotalPages( body.getPageCount() );// 得到总页数
                    ((CollectionActivity) fragement.getActivity()).getEventsRadio()
                            .setText(
                                    body.getRecordCount() == 0 ? "活动" : "活动(" + body.getRecordCount()
                                            + ")" );
                    // Page 1 replaces earlier rows; later pages add to them.
                    if (fragement.getPage() == 1)
                    {
                        // 前清空List数据，刷新
                        fragement.getEventList().clear();
                        fragement.getEventList().addAll(
                                JSON.parseArray( body.getContent(), ActivityList.class ) );
                    }
                    else
                    {
                        fragement.getEventList().addAll(
                                JSON.parseArray( body.getContent(), ActivityList.class ) );
                    }
                    // 判断是否加载到最后一页
                    if (fragement.getPage() >= fragement.getTotalPages())
                    {
                        // Example: on page 2 of 2, loading more is disabled and the page stays 2;
                        // on page 1 of 3, it is enabled and the page becomes 2.
                        fragement.getListView().setPullLoadEnable( false );// 取消上拉
                    }
                    else
                    {
                        fragement.getListView().setPullLoadEnable( true );// 设置上拉
                        fragement.incrementPage();// 页加1
                    }
                    // 刷新数据
                    if (fragement.getEventList().size() > 0)
                    {
                        fragement.getAdapter().setData( fragement.getEventList() );
                        fragement.getNoDataView().setVisibility( android.view.View.GONE );
                    }
                    else
                    { // 设置无数据显示
                        fragement.getNoDataView().setVisibility( android.view.View.VISIBLE );
                    }
                }
            else
            {
                // Non-"1" flags leave the list, the page count and the tab label unchanged.
                Toast.makeText( fragement.getActivity(), body.getMsg(), Toast.LENGTH_SHORT )
                        .show();
            }
        }
        catch ( Exception e )
        {

        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error )
    {
    }
}
