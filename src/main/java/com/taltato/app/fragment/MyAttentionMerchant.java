/*
 * Lists the merchants the user follows, fetched from "client/myFocusUserList" as users of type 3,
 * ten per page, with pull-to-refresh. onCreateView builds the shared list layout, starts the
 * page-load animation and sets the empty hint 没有关注商家. It attaches the item click listener once,
 * and each onResume then requests the current page. MyAttentionMerchantResponseHandler receives
 * this fragment and updates the adapter, loading view and no-data view through its getters,
 * setTotalPages and incrementPage.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.event.MyAttenttionMerchantAdapter;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyAttentionMerchantItemClickListener;
import unnamed.MyAttentionMerchantResponseHandler;
import unnamed.AnimationHelper;
import unnamed.ApiClient;

public class MyAttentionMerchant extends Fragment implements
		XListView.IXListViewListener {
	private View rootView;
	private JazzyListView listView;
	private MyAttenttionMerchantAdapter adapter;
	private View loadingView;
	private int page = 1;
	private int totalPages = 0;
	private View noDataView;
	/**
	 * userList starts empty and is not given to the adapter; handlers reach it through
	 * getUserList.
	 */
	private List<User> userList = new ArrayList<User>();

	public int setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		return totalPages;
	}

	public JazzyListView getListView() {
		return listView;
	}

	public MyAttenttionMerchantAdapter getAdapter() {
		return adapter;
	}

	public View getLoadingView() {
		return loadingView;
	}

	public int getPage() {
		return page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	// 返回当前页码后翻到下一页
	public int incrementPage() {
		// Post-increment: with page 2 this returns 2 and leaves page at 3 for the next request.
		return page++;
	}

	public List getUserList() {
		return userList;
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
		// Inflated with no parent, so the root's layout params are not resolved against the
		// container.
		rootView = inflater.inflate(R.layout.fragment_list_layout, null);
		AnimationHelper
				.startAnimation((ImageView) rootView.findViewById(R.id.iv_pageload));
		noDataView = rootView.findViewById(R.id.nodata_view);
		((TextView) rootView.findViewById(R.id.tv_nohint)).setText("没有关注商家");
		loadingView = rootView.findViewById(R.id.in_pagetload);
		listView = (JazzyListView) rootView.findViewById(R.id.jazzList);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// 滑动覆盖处理
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new MyAttenttionMerchantAdapter(getActivity());
		listView.setAdapter(adapter);
		// The click listener is set once per view creation, not on every resume.
		initListView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen fetches the current page again.
		requestUsers();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	private void initListView() {
		listView.setOnItemClickListener(new MyAttentionMerchantItemClickListener(this));

	}

	private void requestUsers() {
		RequestParams params = new RequestParams();
		params.add("json",
				"{\"rows\":10, \"page\":" + page+",\"userType\":3}");
		ApiClient.post(getActivity(), "client/myFocusUserList",
				params, new MyAttentionMerchantResponseHandler(this));

	}

	@Override
	public void onRefresh() {
		// Refresh resets to the first page before it requests.
		page = 1;
		requestUsers();
	}

	@Override
	public void onLoadMore() {
		// No page check: every load-more sends a request for the current page, whatever totalPages
		// holds.
		requestUsers();
	}
}
