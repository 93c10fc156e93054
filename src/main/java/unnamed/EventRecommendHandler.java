/*
 * Handles the reply to the event recommendation request for a HomeFragment. On flag "1" the raw
 * content is cached under "eventRecommendList" plus the user id and parsed into the fragment's
 * event recommends. The event layout is then shown with runShowEventRecommendImages, or hidden
 * when the list is empty. Any other flag hides the layout, and failures and exceptions go to
 * runShowEventRecommends.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.Recommend;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.HomeFragment;

import org.apache.http.Header;

/**
 * 活动推荐处理器
 *
 */
public class EventRecommendHandler extends AsyncHttpResponseHandler
{
    final HomeFragment fragment;

    public EventRecommendHandler( HomeFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBody )
    {
        try
        {
            ResponseBody body = JSON.parseObject( responseBody, ResponseBody.class );
            if ( "1".equals( body.getFlag() ) )
            {
                // Caching happens before parsing, so content that fails to parse is still stored
                // under this key.
                PrefUtils.setPrefString( fragment.getActivity(),
                        "eventRecommendList" + HomeFragment.getUser( fragment ).getUserId(),
                        body.getContent() );
                HomeFragment.setEventRecommends( fragment, JSON.parseArray( body.getContent(), Recommend.class ));
                if (HomeFragment.getEventRecommends( fragment ).size() > 0)
                {
                    HomeFragment.getEventRecommendLayout( fragment ).setVisibility( View.VISIBLE );
                    HomeFragment.runShowEventRecommendImages( fragment );
                }
                else
                {
                    HomeFragment.getEventRecommendLayout( fragment ).setVisibility( View.GONE );
                }
            }
            else
            {
                HomeFragment.getEventRecommendLayout( fragment ).setVisibility( View.GONE );
            }
        }
        catch ( Exception e )
        {
            // Exceptions share the network-failure path.
            HomeFragment.runShowEventRecommends( fragment );
        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error )
    {
        HomeFragment.runShowEventRecommends( fragment );
    }
}
