/*
 * Handles one page of the followed-merchants list for a MyAttentionMerchant fragment. A flag of
 * "1" sets the total page count and shows the record count in the CollectionActivity's merchants
 * tab. It then replaces the user list on page 1 or appends to it on later pages, and enables or
 * disables pull-to-load. The page counter moves forward only while pages remain. Any other flag
 * toasts the server message, and a parse or cast error toasts the raw response text.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CollectionActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.MyAttentionMerchant;

import org.apache.http.Header;

public class MyAttentionMerchantResponseHandler extends AsyncHttpResponseHandler
{
    final MyAttentionMerchant fragment;

    public MyAttentionMerchantResponseHandler( MyAttentionMerchant fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onFinish()
    {
        // onFinish comes after either outcome, so the loading view and both list gestures are
        // reset even when the request fails.
        AnimationHelper.stopAnimation( fragment.getLoadingView() );
        fragment.getListView().stopLoadMore();// 停止上拉加载更多
        fragment.getListView().stopRefresh();// 停止下拉刷新数据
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
                    // The label shows the bare tab title for 0 records and appends the count in
                    // parentheses otherwise, for example "(7)" for 7 records.
                    fragment.setTotalPages( body.getPageCount() );// 得到总页数
                    ((CollectionActivity) fragment.getActivity()).getMerchantsRadio()
                            .setText(
                                    body.getRecordCount() == 0 ? "商家" : "商家(" + body.getRecordCount()
                                            + ")" );
                    // Page 1 clears the earlier users before adding the new ones; later pages only
                    // append.
                    if (fragment.getPage() == 1)
                    {
                        // 前清空List数据，刷新
                        fragment.getUserList().clear();
                        fragment.getUserList().addAll(
                                JSON.parseArray( body.getContent(), User.class ) );
                    }
                    else
                    {
                        fragment.getUserList().addAll(
                                JSON.parseArray( body.getContent(), User.class ) );
                    }
                    // 判断是否加载到最后一页
                    if (fragment.getPage() >= fragment.getTotalPages())
                    {
                        fragment.getListView().setPullLoadEnable( false );// 取消上拉
                    }
                    else
                    {
                        // Example: page 1 of 3 enables loading more and advances the page to 2; at
                        // page 3 of 3 loading is disabled and the page stays 3.
                        fragment.getListView().setPullLoadEnable( true );// 设置上拉
                        fragment.incrementPage();// 页加1
                    }
                    // 刷新数据
                    if (fragment.getUserList().size() > 0)
                    {
                        fragment.getAdapter().setAUsers( fragment.getUserList() );
                        fragment.getNoDataView().setVisibility( android.view.View.GONE );
                    }
                    else
                    { // 设置无数据显示
                        fragment.getNoDataView().setVisibility( android.view.View.VISIBLE );
                    }
                }
            else
            {
                Toast.makeText( fragment.getActivity(), body.getMsg(), Toast.LENGTH_SHORT ).show();
            }
        }
        catch ( Exception e )
        {
            // The body is decoded with the platform default charset to show it in the toast.
            Toast.makeText( fragment.getActivity(), new String( responseBody ), Toast.LENGTH_SHORT ).show();
        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error )
    {
    }
}
