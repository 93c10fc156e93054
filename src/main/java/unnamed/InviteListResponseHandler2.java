package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.InviteFragment;

import org.apache.http.Header;

public class InviteListResponseHandler2 extends AsyncHttpResponseHandler
{
    final InviteFragment fragment;

    public InviteListResponseHandler2( InviteFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * onFinish runs after both success and failure, so both pull states always stop.
     */
    @Override
    public void onFinish()
    {
        fragment.getListView( fragment ).stopLoadMore();
        fragment.getListView( fragment ).stopRefresh();
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBody )
    {
        try
        {
            ResponseBody body = JSON.parseObject( responseBody, ResponseBody.class );
            if ( "1".equals( body.getFlag() ) )
            {
                InviteFragment.setTotalPages( fragment, body.getPageCount() );
                // Page 1 replaces the list and later pages append to it.
                if (InviteFragment.getPage( fragment ) == 1)
                {
                    fragment.getInviteList( fragment ).clear();
                    // The adapter is built once around this same list object. Later addAll calls
                    // show after notifyDataSetChanged.
                    if (fragment.getAdapter( fragment ) == null)
                    {
                        InviteFragment.setAdapter( fragment, new InviteListAdapter( fragment.getActivity(), InviteFragment.getInviteList( fragment ) ));
                        fragment.getListView( fragment ).setAdapter( fragment.getAdapter( fragment ));
                    }
                    fragment.getInviteList( fragment ).addAll( JSON.parseArray( body.getContent(), EventInvite.class ));
                }
                else
                {
                    fragment.getInviteList( fragment ).addAll( JSON.parseArray( body.getContent(), EventInvite.class ));
                }
                // With 3 pages, responses for pages 1 and 2 keep pull-up on and move the page on.
                // Page 3 turns pull-up off.
                if (InviteFragment.getPage( fragment ) == InviteFragment.getTotalPages( fragment ))
                {
                    fragment.getListView( fragment ).setPullLoadEnable( false );// 取消上拉
                }
                else
                {
                    fragment.getListView( fragment ).setPullLoadEnable( true );// 设置上拉
                    fragment.incrementPage( fragment );
                }
                fragment.getAdapter( fragment ).notifyDataSetChanged();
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
