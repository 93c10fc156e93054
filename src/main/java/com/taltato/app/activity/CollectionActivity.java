/*
 * Shows the user's followed items on two ViewPager pages, events first and merchants second,
 * chosen through two radio buttons. Clicking a radio button greys both labels, paints the clicked
 * one black and moves the pager. Swipes are handled by CollectionPageChangeListener, which gets
 * this activity and uses the static refreshTabs and radio accessors. Umeng session tracking is
 * paired in onResume and onPause.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.ViewPagerFragmentAdapter;
import com.taltato.app.fragment.MyAttentionEventFragement;
import com.taltato.app.fragment.MyAttentionMerchant;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionPageChangeListener;

/**
 * 我的关注
 * 
 * 
 */
public class CollectionActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private TextView titleText;

    /**
     * The order here sets the page indices: 0 is events and 1 is merchants. onClick relies on
     * these indices.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();// 存放的是每个切换的子fragment

    private RadioGroup radioGroup;
    private RadioButton eventsRadio, merchantsRadio;
    private ViewPager viewPager;

    /**
     * Static entry point that lets the page-change listener grey both tab labels through the
     * private resetTabColors.
     */
    public static void refreshTabs(CollectionActivity activity) {
        activity.resetTabColors();
    }

    public static RadioGroup getRadioGroup(CollectionActivity activity) {
        return activity.radioGroup;
    }

    public static RadioButton getEventsRadio(CollectionActivity activity) {
        return activity.eventsRadio;
    }

    public static RadioButton getMerchantsRadio(CollectionActivity activity) {
        return activity.merchantsRadio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        titleText = (TextView) findViewById(R.id.tv_main_title);
        radioGroup = (RadioGroup) findViewById(R.id.contants_navig);
        eventsRadio = (RadioButton) findViewById(R.id.frends_radio);
        merchantsRadio = (RadioButton) findViewById(R.id.group_radio);
        viewPager = (ViewPager) findViewById(R.id.vp_content);

        // These controls belong to the shared layout and are hidden on this screen.
        findViewById(R.id.contants_serach).setVisibility(View.GONE);
        findViewById(R.id.add_contants).setVisibility(View.GONE);

        // The adapter and fragments are created before bindListeners attaches the page-change
        // listener.
        setupTabs();

        bindListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The onResume and onPause calls to MobclickAgent must stay paired so sessions are counted
        // correctly.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化tab
     */
    private void setupTabs() {

        titleText.setText("我的关注");

        eventsRadio.setText("活动");
        merchantsRadio.setText("商家");

        fragments.add(new MyAttentionEventFragement());// 加载进去
        fragments.add(new MyAttentionMerchant());

        // 预加载fragment viewpage 不宜过大
        viewPager.setOffscreenPageLimit(1);

        FragmentManager fm = this.getSupportFragmentManager();
        ViewPagerFragmentAdapter adpter = new ViewPagerFragmentAdapter(fm,
                fragments);
        viewPager.setAdapter(adpter);
    }

    /**
     * 给tab标签注册监听事件
     */
    private void bindListeners() {

        findViewById(R.id.ll_contacts_back).setOnClickListener(this);

        eventsRadio.setOnClickListener(this);

        merchantsRadio.setOnClickListener(this);

        // 滑动切换
        viewPager.setOnPageChangeListener(new CollectionPageChangeListener(this));

    }

    @Override
    public void onClick(View v) {
        int key = v.getId();
        // None of the ids registered in bindListeners equals ib_back, so every click handled here
        // first greys both labels, the back click included.
        if (key != R.id.ib_back) {
            resetTabColors();
        }
        switch (key) {
        case R.id.ll_contacts_back:
            finish();
            break;
        case R.id.frends_radio:
            // Index 0 is the events fragment, matching the order in setupTabs.
            viewPager.setCurrentItem(0);
            eventsRadio.setTextColor(getResources().getColor(
                    R.color.black));
            break;
        case R.id.group_radio:
            viewPager.setCurrentItem(1);
            merchantsRadio.setTextColor(getResources().getColor(
                    R.color.black));
            break;
        }
    }

    public RadioButton getEventsRadio() {
        return eventsRadio;
    }

    public RadioButton getMerchantsRadio() {
        return merchantsRadio;
    }

    /**
     * Greys both labels. Callers then paint the selected tab black, so exactly one label is
     * highlighted.
     */
    private void resetTabColors() {
        eventsRadio.setTextColor(getResources()
                .getColor(R.color.color_99));
        merchantsRadio.setTextColor(getResources()
                .getColor(R.color.color_99));
    }

}
