/*
 * Shows a paged feed of status posts from client/queryDynamics, 20 per page, for one user id, or
 * with no userId field when the id is 0. newInstance stores the id and a header flag. onCreate
 * turns them into userIdParam and showHeader and registers a receiver for
 * post_success_intentaction. onCreateView builds the list, adds a header with a post button when
 * wanted, and loads page 1. Each request passes its page number to NewsListResponseHandler;
 * currentPage and totalPages change only through the static setters. A second receiver, added in
 * onResume, reloads page 1 when PersonalNewsFragmentTag is broadcast.
 */
package com.taltato.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.Status;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CommunityNewsAdapter;
import unnamed.NewsListResponseHandler;
import unnamed.PostNewClickListener;
import unnamed.PostSuccessReceiver;

public class PersonalNewsFragment extends Fragment implements
		XListView.XListViewListener {

	private RefreshReceiver refreshReceiver;

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private Long userId;
	private boolean showHeader = true;

	/**
	 * Created with the fragment, registered in onCreate and unregistered in onDestroy, so those
	 * two calls must stay paired.
	 */
	private BroadcastReceiver postSuccessReceiver = new PostSuccessReceiver(
			this);

	private String userIdParam = ",\"userId\":\"%s\"";
	private int pageSize = 20;
	private int currentPage = 1;
	/**
	 * totalPages starts at 1, so calling onLoadMore before any setter runs requests page 1 again.
	 */
	private int totalPages = 1;
	private List<Status> statusList = new ArrayList<Status>();

	private JazzyListView listView;
	private View headView;
	private View postButton;
	private CommunityNewsAdapter adapter;

	public static PersonalNewsFragment newInstance(Long userId, boolean showHead) {
		PersonalNewsFragment fragment = new PersonalNewsFragment();
		Bundle args = new Bundle();
		if (null != userId) {
			args.putLong(ARG_PARAM1, userId);
		}
		args.putBoolean(ARG_PARAM2, showHead);
		fragment.setArguments(args);
		return fragment;
	}

	public PersonalNewsFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Bundle.getLong returns 0 for an absent key, so a null id passed to newInstance
			// arrives here as 0.
			userId = getArguments().getLong(ARG_PARAM1);
			// Id 0 empties userIdParam and forces the header on, ignoring the flag. A real id such
			// as 42 gives ,"userId":"42" and uses the passed flag.
			if (0 != userId) {
				userIdParam = String.format(userIdParam, userId);
				showHeader = getArguments().getBoolean(ARG_PARAM2);
			} else {
				userIdParam = "";
				showHeader = true;
			}
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("post_success_intentaction");
		// Registered on the host activity rather than through LocalBroadcastManager; the same
		// activity must still be there in onDestroy to unregister it.
		getActivity().registerReceiver(postSuccessReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		// The null check keeps the refresh receiver to a single registration across repeated
		// resumes.
		if (refreshReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("PersonalNewsFragmentTag");
			refreshReceiver = new RefreshReceiver();
			getActivity().registerReceiver(refreshReceiver, filter);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_personal_news, null);

		listView = (JazzyListView) view.findViewById(R.id.lv_news);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true, 16);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		headView = inflater.inflate(R.layout.fragment_personal_news_head, null);
		postButton = headView.findViewById(R.id.iv_post_new);
		postButton.setOnClickListener(new PostNewClickListener(this));

		// The header and its post-button listener are built either way, but the header is added to
		// the list only when showHeader is true.
		if (showHeader) {
			listView.addHeaderView(headView);
		}

		adapter = new CommunityNewsAdapter(getActivity(), statusList);
		listView.setAdapter(adapter);

		loadPage(1);

		return view;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Clamps to the last page without touching currentPage. currentPage 2 with totalPages 5
		// fetches page 3, while currentPage 5 of 5 fetches page 5 again.
		loadPage(Math.min(currentPage + 1, totalPages));
	}

	/**
	 * Page 2 for user 42 sends {"rows":20,"page":2,"userId":"42"}. The same page number is handed
	 * to the response handler along with this fragment.
	 */
	private void loadPage(int page) {
		RequestParams params = new RequestParams();
		params.add("json", "{\"rows\":" + pageSize + ",\"page\":" + page
				+ userIdParam + "}");
		ApiClient.post(getActivity(), "client/queryDynamics", params,
				new NewsListResponseHandler(this, page));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(postSuccessReceiver);
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * Static accessors expose private state to other classes. Each takes the fragment as its first
	 * argument, and the setters return the value they store.
	 */
	public static int setCurrentPage(PersonalNewsFragment fragment,
			int currentPage) {
		fragment.currentPage = currentPage;
		return currentPage;
	}

	public static List getStatusList(PersonalNewsFragment fragment) {
		return fragment.statusList;
	}

	public static int setTotalPages(PersonalNewsFragment fragment,
			int totalPages) {
		fragment.totalPages = totalPages;
		return totalPages;
	}

	public static CommunityNewsAdapter getAdapter(PersonalNewsFragment fragment) {
		return fragment.adapter;
	}

	public static JazzyListView getListView(PersonalNewsFragment fragment) {
		return fragment.listView;
	}

	public static void fetchPage(PersonalNewsFragment fragment, int page) {
		fragment.loadPage(page);
	}

	public static int getCurrentPage(PersonalNewsFragment fragment) {
		return fragment.currentPage;
	}

	public static int getTotalPages(PersonalNewsFragment fragment) {
		return fragment.totalPages;
	}

	/**
	 * Any broadcast with the action PersonalNewsFragmentTag restarts the feed from page 1.
	 */
	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadPage(1);
		}
	}
}
