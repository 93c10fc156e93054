/*
 * Builds the pages of a banner pager, one per recommendation in the list given to the constructor.
 * instantiateItem inflates a page, loads the recommendation's logo with Picasso and attaches a
 * banner click listener. It returns the page view as its own key, which destroyItem removes and
 * isViewFromObject matches. No page state is saved or restored.
 */
package com.taltato.app.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Recommend;

import java.util.List;

import unnamed.ApiClient;
import unnamed.BannerClickListener;
import unnamed.BasePagerAdapter;

public class HomeHeaderPagerAdapter extends BasePagerAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Fixed at construction, and getCount reads its size directly, so it must not be null.
     */
    private List<Recommend> recommends;

    public static Activity getActivity(HomeHeaderPagerAdapter adapter) {
        return adapter.activity;
    }

    public HomeHeaderPagerAdapter(Activity activity, List<Recommend> recommendList) {
        this.recommends = recommendList;
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    public int getCount() {
       return this.recommends.size();
    }

     @Override
    public View instantiateItem(ViewGroup viewGroup, int position) {
        View view = this.inflater.inflate(R.layout.home_header_viewpager_content, viewGroup, false);
        ImageView ivPic = (ImageView)view.findViewById(R.id.iv_home_header_pager_pic);
        Recommend recommend = this.recommends.get(position);
        // A null recommendation or logo leaves the image view as inflated, and the click listener
        // is still attached below.
        if ((recommend != null) && (recommend.getLogoMid() != null)) {
            if (recommend.getLogoMid().contains("http://") || recommend.getLogoMid().contains("https://")) {
                Picasso.with(this.activity).load(recommend.getLogoMid())
                        .placeholder(R.drawable.details_tab_pic)
                        .error(R.drawable.details_tab_pic)
                        .into(ivPic);
            } else {
                Picasso.with(this.activity).load(ApiClient.baseUrl + recommend.getLogoMid())
                        .placeholder(R.drawable.details_tab_pic)
                        .error(R.drawable.details_tab_pic)
                        .into(ivPic);
            }
        }
        viewGroup.addView(view, 0);
        // The listener gets this page's recommendation, which may be null.
        ivPic.setOnClickListener(new BannerClickListener(this, recommend));
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void restoreState(Parcelable state, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        // No pager state is kept, and restoreState ignores what it is given.
        return null;
    }

}
