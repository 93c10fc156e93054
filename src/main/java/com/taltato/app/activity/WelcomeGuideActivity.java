/*
 * First-run guide. A ViewPager with a circle indicator pages through four full-screen images and
 * then a final page holding sign-in and register buttons. Pressing either button writes
 * isFirstUse=false to the "usage_info" preferences, opens the chosen screen and closes the guide,
 * so the pages are reused by index instead of being recreated.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.taltato.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WelcomeGuideActivity
 */
public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Each entry becomes one image page, so the length of this array sets how many image pages
     * come before the button page.
     */
    private int[] imageIdArray = {R.drawable.one_img, R.drawable.two_img, R.drawable.three_img, R.drawable.four_img};
    private int[] etTextIdArray = {R.drawable.one_text, R.drawable.two_text, R.drawable.three_text, R.drawable.four_text, R.drawable.five_text};
    private String[] tvTextArray = {"3万年前", "3千年前", "3百年前", "30年前"};
    private String[] tvTextArray2 = {"山顶洞人进行打猎活动是为了生存", "西周王千军万马的活动是为了泡妞", "英雄豪杰比武活动是为了天下第一", "仲夏夜晚露天电影活动是为了娱乐"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstopen);

        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) this.findViewById(R.id.vp_guide);
        indicator = (CirclePageIndicator) findViewById(R.id.pi_radius);
        initPages();
    }

    /**
     * @Description: 初始化view
     */
    private void initPages() {
        // Each page view is inflated once and kept in pageViews; the adapter reuses these same
        // views by index.
        for (int i = 0; i < imageIdArray.length; i++) {
            View view = inflater.inflate(R.layout.item_viewpager_type, null);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            Picasso.with(this).load(imageIdArray[i]).into(iv_image);
            pageViews.add(view);
        }

        // The button page is added last, so with four images pageViews holds five views: indices
        // 0–3 are images and index 4 has the buttons.
        View view = inflater.inflate(R.layout.item_viewpager_type1, null);
        view.findViewById(R.id.btn_sgin).setOnClickListener(this);
        view.findViewById(R.id.btn_register).setOnClickListener(this);
        pageViews.add(view);


        // pageViews must be fully built before this call, because getCount and instantiateItem
        // read it directly.
        viewPager.setAdapter(new GuidePagerAdapter());
        // The indicator is attached after the adapter is set, because it reads its page count from
        // the pager's adapter.
        indicator.setViewPager(viewPager);

    }

    /***********************************pagerAdapter**************************************************/

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            System.gc();
            // The view is only detached from the container; it stays in pageViews, ready for the
            // next instantiateItem at the same position.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view itself is returned as the page key, which is why isViewFromObject
            // can compare by identity.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    @Override
    public void onClick(final View v) {
        // Clicks on any other view leave intent null, so the check below does nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_sgin:/*跳到登录页*/
                intent = new Intent(this, LoginActivity.class);
                break;
            case R.id.btn_register:/*跳到注册页*/
                intent = new Intent(this, SignInActivity.class);
                break;
        }
        if (intent != null) {
            // commit writes the flag synchronously before the next screen starts.
            getSharedPreferences("usage_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
            startActivity(intent);
            finish();
        }
    }

}
