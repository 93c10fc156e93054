/*
 * Handles the reply to the banner recommendation request for a HomeFragment. A reply whose flag is
 * "1" is cached in preferences under a key ending in the user id. It is then parsed into Recommend
 * objects stored on the fragment, and a non-empty list is bound to the header ViewPager through a
 * new adapter, a replaced scroller and the page indicator. An empty list or any other flag hides
 * the banner layout. A request failure, or any exception while handling the reply, hands control
 * to runShowBannerRecommends on the fragment.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.adapter.HomeHeaderPagerAdapter;
import com.taltato.app.entity.Recommend;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.HomeFragment;
import com.taltato.app.util.FixedSpeedScroller;

import java.lang.reflect.Field;

import org.apache.http.Header;

/**
 * banner推荐处理器
 *
 */
public class BannerRecommendHandler extends AsyncHttpResponseHandler
{
    /**
     * Fragment whose banner views and state every callback reads and writes through HomeFragment's
     * static accessors.
     */
    final HomeFragment fragment;

    public BannerRecommendHandler( HomeFragment fragment )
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
                // The raw content is cached before parsing, so the string is stored even if
                // parseArray then throws.
                PrefUtils.setPrefString( fragment.getActivity(),
                        "bannerRecommendList" + HomeFragment.getUser( fragment ).getUserId(),
                        body.getContent() );
                HomeFragment.setBannerRecommends( fragment, JSON.parseArray( body.getContent(), Recommend.class ));
                if (HomeFragment.getBannerRecommends( fragment ).size() > 0)
                {
                    HomeFragment.getBannerLayout( fragment ).setVisibility( View.VISIBLE );
                    HomeFragment.setHeaderAdapter( fragment, new HomeHeaderPagerAdapter( fragment.getActivity(), HomeFragment.getBannerRecommends( fragment ) ));
                    HomeFragment.getHeaderPager( fragment ).setAdapter( HomeFragment.getHeaderAdapter( fragment ));
                    
                    // Reflection on ViewPager's private mScroller field can fail; the empty catch
                    // leaves the default scroller in place and setup continues with the indicator.
                    try
                    {
                        // replace the ViewPager's scroller to control the paging speed
                        Field mField = ViewPager.class.getDeclaredField( "mScroller" );
                        mField.setAccessible( true );
                        HomeFragment.setScroller( fragment, new FixedSpeedScroller( fragment.getHeaderPager( fragment ).getContext(),
                                new AccelerateInterpolator() ));
                        mField.set( HomeFragment.getHeaderPager( fragment ), HomeFragment.getScroller( fragment ));
                        HomeFragment.getScroller( fragment ).setmDuration( 500 );
                    }
                    catch ( Exception e )
                    {
                    }
                    
                    // The indicator is bound only after setAdapter above, so it sees the adapter
                    // that holds the new list.
                    HomeFragment.getPageIndicator( fragment ).setViewPager( fragment.getHeaderPager( fragment ));
                    HomeFragment.getHeaderAdapter( fragment ).notifyDataSetChanged();
                }
                else
                {
                    HomeFragment.getBannerLayout( fragment ).setVisibility( View.GONE );
                }
            }
            else
            {
                HomeFragment.getBannerLayout( fragment ).setVisibility( View.GONE );
            }
        }
        catch ( Exception e )
        {
            // Any exception, such as a malformed body or a null field, takes the same path as a
            // network failure.
            HomeFragment.runShowBannerRecommends( fragment );
        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error )
    {
        HomeFragment.runShowBannerRecommends( fragment );
    }
}
