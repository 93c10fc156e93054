/*
 * Lists the user's events with status 4 from client/myCouponEventlList, ten per page, showing data
 * cached in UserPrefs first. onCreateView starts the loading animation and sets up the list,
 * adapter and item-click listener. It then calls getCacheData, which parses any stored JSON into
 * cacheList, updates the host's refund tab count for page 1, and sends a request. onResume sends
 * the current page again every time it runs. Responses go to RefundEventResponseHandler, and
 * static accessors expose the views, both lists and the paging fields.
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

import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.EventListAdapter;
import unnamed.RefundEventItemClickListener;
import unnamed.RefundEventResponseHandler;
import unnamed.UserPrefs;

public class RefundEventFragment extends Fragment implements XListView.XListViewListener {

	private JazzyListView listView;
	private EventListAdapter adapter;
	private View loadingView;
	private View emptyView;

	private int page = 1;
	private int totalPages = 0;
	/**
	 * dataList is the list the adapter is built with. cacheList holds entries parsed from the
	 * stored JSON and becomes the adapter's data in getCacheData.
	 */
	private List<MyActivity> dataList = new ArrayList<MyActivity>();
	private List<MyActivity> cacheList = new ArrayList<MyActivity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_list_layout, null);
		ImageView iv_page = (ImageView) view.findViewById(R.id.iv_pageload);
		// 启动动画
		AnimationHelper.startAnimation(iv_page);

		emptyView = view.findViewById(R.id.nodata_view);
		loadingView = view.findViewById(R.id.in_pagetload);
		listView = (JazzyListView) view.findViewById(R.id.jazzList);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true, 11);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		adapter = new EventListAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new RefundEventItemClickListener(this));
		getCacheData();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		loadData();
	}

	/**
	 * An empty stored string means nothing is cached. Any parse failure or failed cast is
	 * swallowed, and the network request is sent in every case.
	 */
	public void getCacheData() {
		String listJson = UserPrefs.read(getActivity(),
				"refund_myevent_list",
				UserPrefs.getUserInfo(getActivity()).getUserId() + page + "");
		try {
			if (!"".equals(listJson)) {
				ResponseBody responseBody = JSON.parseObject(listJson,
						ResponseBody.class);
				// Only the first page clears cacheList and sets the tab count; later pages append
				// to it. The host must be MyActivitiesActivity for the cast, and a count of 0 or
				// less leaves the tab unchanged.
				if (page == 1) {
					cacheList.clear();
					if (responseBody.getCStatus() > 0) {
						((MyActivitiesActivity) getActivity())
								.setRefundTabCount(responseBody.getCStatus());
					}
				}
				List<MyActivity> parseArray = JSON.parseArray(
						responseBody.getContent(), MyActivity.class);
				cacheList.addAll(parseArray);
				adapter.setListData(cacheList);
			}
		} catch (Exception e) {
		}
		loadData();
	}

	/**
	 * Page 3 sends {"status":4,"rows":10,"page":3}.
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.add("json", "{\"status\":4,\"rows\":10" + ",\"page\":" + page
				+ "}");
		ApiClient.post(getActivity(), "client/myCouponEventlList",
				params, new RefundEventResponseHandler(this));
	}

	@Override
	public void onRefresh() {
		// Refresh goes back to page 1 and fetches again; cacheList is not cleared here.
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// page moves forward only while it is below totalPages, which stays 0 until setTotalPages
		// is called.
		if (page < totalPages) {
			page++;
			loadData();
		}

	}

	/**
	 * Static accessors expose private state to other classes. Each takes the fragment as its first
	 * argument, and the setters return the value they store.
	 */
	public static View getLoadingView(RefundEventFragment fragment) {
		return fragment.loadingView;
	}

	public static EventListAdapter getAdapter(RefundEventFragment fragment) {
		return fragment.adapter;
	}

	public static View getEmptyView(RefundEventFragment fragment) {
		return fragment.emptyView;
	}

	public static JazzyListView getListView(RefundEventFragment fragment) {
		return fragment.listView;
	}

	public static int getPage(RefundEventFragment fragment) {
		return fragment.page;
	}

	public static int getTotalPages(RefundEventFragment fragment) {
		return fragment.totalPages;
	}

	public static List getDataList(RefundEventFragment fragment) {
		return fragment.dataList;
	}

	public static int setTotalPages(RefundEventFragment fragment, int totalPages) {
		fragment.totalPages = totalPages;
		return totalPages;
	}

	public static List getCacheList(RefundEventFragment fragment) {
		return fragment.cacheList;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

}
