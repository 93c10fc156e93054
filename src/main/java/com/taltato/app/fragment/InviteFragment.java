/*
 * Shows the current user's invites in a pull-to-refresh list, fetched from
 * "client/eventInviteOfMeList" at 20 rows per page. onCreateView builds the list over inviteList
 * and sends the first request. MyInviteListResponseHandler and InviteItemClickListener both
 * receive this fragment and use its public getters, setTotalPages and incrementPage to fill the
 * list and move paging on. A single static instance is shared through newInstance and cleared in
 * onDestroy, so a later call builds a fresh one.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InviteListAdapter;
import unnamed.InviteItemClickListener;
import unnamed.MyInviteListResponseHandler;
import unnamed.ApiClient;

/**
 * 我的邀请
 *
 */
public class InviteFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * Created when the class loads, so newInstance hands back this same object and its null branch
	 * runs only if the field has been cleared, as onDestroy does.
	 */
	private static InviteFragment instance = new InviteFragment();

	private JazzyListView listView;
	private InviteListAdapter adapter;

	/**
	 * inviteList is the same list object given to the adapter in onCreateView, so a handler that
	 * fills it changes what the adapter shows.
	 */
	private List<EventInvite> inviteList = new ArrayList<EventInvite>();
	/**
	 * page is 1-based and is the page sent with the next request; totalPages stays 0 until a
	 * handler sets it.
	 */
	private int page = 1;
	private int totalPages = 0;

	public int setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		return totalPages;
	}

	public InviteListAdapter setAdapter(InviteListAdapter adapter) {
		this.adapter = adapter;
		return adapter;
	}

	public List<EventInvite> getInviteList() {
		return inviteList;
	}

	public InviteListAdapter getAdapter() {
		return adapter;
	}

	public JazzyListView getListView() {
		return listView;
	}

	public int getPage() {
		return page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	// 返回当前页码后翻到下一页
	public int incrementPage() {
		// Post-increment: with page 1 this returns 1 and leaves page at 2, so the caller gets the
		// page just loaded and the next request asks for the following one.
		return page++;
	}

	public static InviteFragment newInstance() {
		// Runs only after onDestroy has cleared the field; the new fragment gets an empty
		// arguments Bundle.
		if (instance == null) {
			instance = new InviteFragment();
			Bundle args = new Bundle();
			instance.setArguments(args);
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onDestroy() {
		// The check stops an older fragment that is being destroyed from clearing a newer one that
		// newInstance has already stored.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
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
				.inflate(R.layout.fragment_messages, container, false);
		listView = (JazzyListView) view.findViewById(R.id.lv_messgae);
		adapter=new InviteListAdapter(getActivity(), inviteList);
		listView.setAdapter(adapter);
		// Pull-to-load-more starts off, and only pull-to-refresh is offered.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// 滑动覆盖处理
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(new InviteItemClickListener(this));
		setData();
		return view;
	}

	public void setData() {
		RequestParams params = new RequestParams();
		// With page 3 the value is {rows:20,page:3}, with unquoted keys.
		params.add("json", "{" + "rows:20," + "page:" + page + "" + "}");
		ApiClient.post(getActivity(), "client/eventInviteOfMeList", params,
				new MyInviteListResponseHandler(this));
	}

	@Override
	public void onRefresh() {
		// Refresh goes back to the first page before it requests.
		page = 1;
		setData();
	}

	@Override
	public void onLoadMore() {
		// Requests only while page is at or below totalPages, so with totalPages still 0 no
		// request is made.
		if (page <= totalPages) {
			setData();
		}
	}

}
