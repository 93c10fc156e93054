package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.InviteFragment;

import org.apache.http.Header;

public class MyInviteListResponseHandler extends AsyncHttpResponseHandler
{
    final InviteFragment fragment;

    public MyInviteListResponseHandler( InviteFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * onFinish runs after both success and failure, so both pull states always stop.
     */
    @Override
    public void onFinish()
    {
        fragment.getListView().stopLoadMore();
        fragment.getListView().stopRefresh();
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBody )
    {
        try
        {
            ResponseBody body = JSON.parseObject( responseBody, ResponseBody.class );
            if ( "1".equals( body.getFlag() ) )
            {
                fragment.setTotalPages( body.getPageCount() );
                // Page 1 replaces the list and later pages append to it.
                if (fragment.getPage() == 1)
                {
                    fragment.getInviteList().clear();
                    // The adapter is built once around this same list object. Later addAll calls
                    // show after notifyDataSetChanged.
                    if (fragment.getAdapter() == null)
                    {
                        fragment.setAdapter( new InviteListAdapter( fragment.getActivity(), fragment.getInviteList() ));
                        fragment.getListView().setAdapter( fragment.getAdapter());
                    }
                    fragment.getInviteList().addAll( JSON.parseArray( body.getContent(), EventInvite.class ));
                }
                else
                {
                    fragment.getInviteList().addAll( JSON.parseArray( body.getContent(), EventInvite.class ));
                }
                // With 3 pages, responses for pages 1 and 2 keep pull-up on and move the page on.
                // Page 3 turns pull-up off.
                if (fragment.getPage() >= fragment.getTotalPages())
                {
                    fragment.getListView().setPullLoadEnable( false );// 取消上拉
                }
                else
                {
                    fragment.getListView().setPullLoadEnable( true );// 设置上拉
                    fragment.incrementPage();
                }
                fragment.getAdapter().notifyDataSetChanged();
            }
            else
            {
                Toast.makeText( fragment.getActivity(),
                        fragment.getResources().getString( R.string.network_error ),
                        Toast.LENGTH_LONG ).show();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            // When parsing fails, the raw response text is shown as the toast.
            Toast.makeText( fragment.getActivity(), new String( responseBody ).trim(), Toast.LENGTH_LONG ).show();
        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error )
    {
    }
}
