/*
 * Shows the user's events as four pager pages (all, awaiting meal, awaiting payment, refund) under
 * a row of radio-button tabs, with edit and cancel texts in the header. A tab click turns every
 * tab grey, darkens the clicked tab and moves the pager to the matching index. Page swipes and the
 * edit, cancel and back clicks go to separate listener objects, which reach back into this
 * activity through its static accessors. A broadcast receiver for the "btn_delete" action is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.taltato.app.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.fragment.AllEventFragment;
import com.taltato.app.fragment.NoUserEventFragment;
import com.taltato.app.fragment.RefundEventFragment;
import com.taltato.app.fragment.WaitPayEventFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyActivitiesBackListener;
import unnamed.MyActivitiesPageChangeListener;
import unnamed.MyActivitiesEditClickListener;
import unnamed.MyActivitiesCancelClickListener;
import unnamed.MyActivitiesDeleteReceiver;

/**
 * 我参加的活动
 *
 *
 */
public class MyActivitiesActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ViewPager viewPager;// 页卡内容
	private RadioGroup navigGroup;
	private RadioButton allTab;
	private RadioButton noUserTab;
	private RadioButton waitPayTab;
	private RadioButton refundTab;
	private TextView editText;
	private TextView cancelText;

	/**
	 * List order fixes the page indices that onClick uses: 0 all, 1 awaiting meal, 2 awaiting
	 * payment, 3 refund. Reordering or adding a page means changing both places.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Only written, through setEditMode, by outside listeners; nothing in this class reads it.
	 */
	private boolean editMode = false;
	/**
	 * Built with a reference to this activity and registered for the life of the screen, so it
	 * must be unregistered in onDestroy.
	 */
	private BroadcastReceiver eventReceiver = new MyActivitiesDeleteReceiver(this);

	/**
	 * These static accessors give the listener classes in another package access to private fields
	 * and methods.
	 */
	public static TextView getEditText(MyActivitiesActivity activity) {
		return activity.editText;
	}

	public static TextView getCancelText(MyActivitiesActivity activity) {
		return activity.cancelText;
	}

	public static void setEditMode(MyActivitiesActivity activity, boolean editMode) {
		activity.editMode = editMode;
	}

	public static void resetTabColors(MyActivitiesActivity activity) {
		activity.resetTabColors();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_activities);

		// 头部的导航栏
		editText = (TextView) findViewById(R.id.tv_edit);
		cancelText = (TextView) findViewById(R.id.tv_cancel);

		registerBoradcastReceiver();

		// initViews must run before bindListeners, because bindListeners dereferences the tab
		// buttons and pager that initViews looks up. In the other order it would throw a
		// NullPointerException.
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		// 返回
		findViewById(R.id.ll_my_activities_back).setOnClickListener(new MyActivitiesBackListener(this));
		// 标题的点击选项
		allTab.setOnClickListener(this);
		noUserTab.setOnClickListener(this);
		waitPayTab.setOnClickListener(this);
		refundTab.setOnClickListener(this);

		// 页卡改变时执行
		viewPager.setOnPageChangeListener(new MyActivitiesPageChangeListener(this));
		// 编辑
		editText.setOnClickListener(new MyActivitiesEditClickListener(this));
		// 取消
		cancelText.setOnClickListener(new MyActivitiesCancelClickListener(this));
	}

	//设置待就餐人数
	public void setNoUserTabCount(int count) {
		// The count is appended straight after the label with no separator; for example, a count
		// of 3 yields the label text followed by "3".
		noUserTab.setText(getResources().getString(R.string.myevent_rb2) + count);
	}

	//设置待支付人数
	public void setWaitPayTabCount(int count) {
		waitPayTab.setText(getResources().getString(R.string.myevent_rb3) + count);
	}

	//设置退款人数
	public void setRefundTabCount(int count) {
		refundTab.setText(getResources().getString(R.string.myevent_rb4) + count);
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		// 标题栏
		navigGroup = (RadioGroup) findViewById(R.id.title_navig);
		allTab = (RadioButton) findViewById(R.id.rb_1);
		noUserTab = (RadioButton) findViewById(R.id.rb_2);
		waitPayTab = (RadioButton) findViewById(R.id.rb_3);
		refundTab = (RadioButton) findViewById(R.id.rb_4);

		// 存放页卡
		fragments.add(new AllEventFragment());
		fragments.add(new NoUserEventFragment());
		fragments.add(new WaitPayEventFragment());
		fragments.add(new RefundEventFragment());

		EventPagerAdapter pagerAdapter = new EventPagerAdapter(getSupportFragmentManager());
		// 适配器
		viewPager.setAdapter(pagerAdapter);
		// 页卡缓存限制
		viewPager.setOffscreenPageLimit(4);
	}

	//页面切换时按钮的听事件
	@Override
	public void onClick(View v) {
		// Greying every tab first leaves exactly one dark tab after any of the four tab clicks
		// handled below.
		resetTabColors();

		switch (v.getId()) {
			case R.id.rb_1:// 全部
				allTab.setTextColor(getResources().getColor(R.color.black));
				viewPager.setCurrentItem(0);
				break;
			case R.id.rb_2:// 待就餐
				noUserTab.setTextColor(getResources().getColor(R.color.black));
				viewPager.setCurrentItem(1);
				break;
			case R.id.rb_3:// 待支付
				waitPayTab.setTextColor(getResources().getColor(R.color.black));
				viewPager.setCurrentItem(2);
				break;
			case R.id.rb_4:// 退款
				refundTab.setTextColor(getResources().getColor(R.color.black));
				viewPager.setCurrentItem(3);
				break;
		}
	}

	private void resetTabColors() {
		allTab.setTextColor(getResources().getColor(R.color.color_99));
		noUserTab.setTextColor(getResources().getColor(R.color.color_99));
		waitPayTab.setTextColor(getResources().getColor(R.color.color_99));
		refundTab.setTextColor(getResources().getColor(R.color.color_99));
	}

	/**
	 * 适配器
	 */
	class EventPagerAdapter extends FragmentPagerAdapter {
		public EventPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instance from the list. FragmentPagerAdapter calls this only
			// when its manager holds no fragment for that position yet.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * 注册广播接收器
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("btn_delete");
		// While registered, the receiver is called for every "btn_delete" broadcast sent to this
		// context, whatever its source.
		registerReceiver(eventReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the empty catch lets onDestroy finish anyway.
		try {
			unregisterReceiver(eventReceiver);
		} catch (Exception e) {}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session calls are paired: onResume here, onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
