/*
 * Handles the recommendation reply for the classify fragment's header carousel. When the flag is
 * "1", it stores the parsed recommend list on the fragment and shows the header only if that list
 * has entries. It then builds a new pager adapter and binds it to the page indicator.
 * ClassifyAutoScrollTask reads the same stored list to decide when to wrap its counter.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.adapter.HomeHeaderPagerAdapter;
import com.taltato.app.entity.Recommend;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.ClassifyFragment;

import org.apache.http.Header;

public class ClassifyRecommendHandler extends AsyncHttpResponseHandler {
    final ClassifyFragment fragment;

    public ClassifyRecommendHandler(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody responseBody1 = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(responseBody1.getFlag())) {
                ClassifyFragment.setRecommends(fragment,JSON.parseArray(responseBody1.getContent(), Recommend.class));
                // Even an empty list still gets a fresh adapter below, so pages from an earlier
                // reply are dropped.
                if (ClassifyFragment.getRecommends(fragment).size() > 0) {
                    ClassifyFragment.getHeaderLayout(fragment).setVisibility(View.VISIBLE);
                } else {
                    ClassifyFragment.getHeaderLayout(fragment).setVisibility(View.GONE);
                }
                HomeHeaderPagerAdapter homeHeaderPagerAdapter = new HomeHeaderPagerAdapter(fragment.getActivity(), ClassifyFragment.getRecommends(fragment));
                // The adapter is set first, so the indicator is attached to a pager that already
                // holds the new pages.
                ClassifyFragment.getHeaderPager(fragment).setAdapter(homeHeaderPagerAdapter);
                ClassifyFragment.getPageIndicator(fragment).setViewPager(ClassifyFragment.getHeaderPager(fragment));
                homeHeaderPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
