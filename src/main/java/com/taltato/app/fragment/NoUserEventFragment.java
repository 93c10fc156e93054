/*
 * Shows the user's coupon events with status 2, fetched from "client/myCouponEventlList" at ten
 * per page, first from a stored copy and then from the network. onCreateView builds the list over
 * activities, attaches the click listener and calls getCacheData. getCacheData reads a stored JSON
 * response through UserPrefs, fills cachedActivities, hands it to the adapter and then requests
 * fresh data. NoUserEventResponseHandler receives this fragment and works through its getters and
 * setTotalPages. onResume sends another request for the current page, so opening the screen issues
 * one request from getCacheData and one from onResume.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventListAdapter;
import unnamed.NoUserEventItemClickListener;
import unnamed.NoUserEventResponseHandler;
import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.UserPrefs;

/**
 * 优惠活动
 * 
 */
public class NoUserEventFragment extends Fragment implements
		XListView.IXListViewListener {

	private JazzyListView listView;
	private EventListAdapter adapter;
	private View noDataView;
	private View loadingView;
	private int page = 1;
	private int totalPages = 0;
	/**
	 * activities backs the adapter when it is created; getCacheData can later switch the adapter's
	 * data to cachedActivities through setListData.
	 */
	private List<MyActivity> activities = new ArrayList<MyActivity>();
	/**
	 * cachedActivities holds rows decoded from the stored response and is cleared only when page
	 * is 1.
	 */
	private List<MyActivity> cachedActivities = new ArrayList<MyActivity>();

	public int setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		return totalPages;
	}

	public List getActivities() {
		return activities;
	}

	public List getCachedActivities() {
		return cachedActivities;
	}

	public View getLoadingView() {
		return loadingView;
	}

	public JazzyListView getListView() {
		return listView;
	}

	public int getPage() {
		return this.page;
	}

	public int getTotalPages() {
		return this.totalPages;
	}

	public EventListAdapter getAdapter() {
		return adapter;
	}

	public View getNoDataView() {
		return noDataView;
	}

	/**
	 * @param inflater
	 *            将XML描述的UI展开成View对象，必须执行
	 * @param container
	 *            也叫parent，表示该View对象是放入另一个容器对象的，为了取得所需的LayoutParam属性
	 * @param savedInstanceState
	 *            存在时表示该Fragment对象之前有被销毁过，可尝试着恢复
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_list_layout, null);
		noDataView = view.findViewById(R.id.nodata_view);
		AnimationHelper
				.startAnimation((ImageView) view.findViewById(R.id.iv_pageload));
		loadingView = view.findViewById(R.id.in_pagetload);
		listView = (JazzyListView) view.findViewById(R.id.jazzList);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true, 9);
		listView.setXListViewListener(this);
		// 滑动覆盖处理
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new EventListAdapter(getActivity(), activities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoUserEventItemClickListener(this));
		getCacheData();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		requestEvents();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * 读取缓存的数据
	 */
	public void getCacheData() {
		// An empty string from this read means nothing is stored, and the parsing block below is
		// skipped.
		String temp = UserPrefs.read(getActivity(),
				"nouse_myevent_list", "" + (UserPrefs.getUserInfo(getActivity())
						.getUserId() + page));
		// Any exception during parsing or the cast below is swallowed, so the network request
		// after the block still runs.
		try {
			if (!"".equals(temp)) {
				final ResponseBody body = JSON.parseObject(temp,
						ResponseBody.class);
				// On page 1 the stored list starts over, and a positive AStatus count goes to the
				// hosting activity's tab; the cast requires the host to be MyActivitiesActivity.
				if (page == 1) {
					cachedActivities.clear();
					int aStatuses = body.getAStatus();
					if (aStatuses > 0) {
						((MyActivitiesActivity) getActivity()).setNoUserTabCount(aStatuses);
					}
				}
				final String content = body.getContent();
				// content is itself a JSON array string; its MyActivity rows are appended to what
				// is already stored.
				List<MyActivity> ticketList = JSON.parseArray(content,
						MyActivity.class);
				cachedActivities.addAll(ticketList);
				adapter.setListData(cachedActivities);
			}
		} catch (Exception e) {

		}
		// Runs whether or not stored data was found.
		requestEvents();
	}

	/**
	 * 发送获取数据请求
	 */
	private void requestEvents() {
		RequestParams params = new RequestParams();
		params.add("json",
				"{\"status\":2,\"rows\":10,\"page\":" + page + "}");
		ApiClient.post(getActivity(), "client/myCouponEventlList", params,
				new NoUserEventResponseHandler(this));
	}

	@Override
	public void onRefresh() {
		// Refresh resets to the first page before it requests.
		page = 1;
		requestEvents();
	}

	@Override
	public void onLoadMore() {
		// page advances here before the request: with page 1 and totalPages 3, load-more asks for
		// page 2 and then 3, and stops once page reaches 3.
		if (page < totalPages) {
			page = page + 1;
			requestEvents();
		}
	}

}
