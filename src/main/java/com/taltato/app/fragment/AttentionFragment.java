/*
 * Lists the events the user follows, with pull-to-refresh. It posts page requests to the server
 * and leaves each response to a separate handler class, which reads and updates this fragment
 * through the static accessors. The YQ_userId and YQ_JSON extras, read from the hosting activity's
 * intent in onAttach, are handed to the adapter when the view is built.
 */
package com.taltato.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventInvitationsListAdapter;
import unnamed.ApiClient;
import unnamed.AttentionListHandler;
import unnamed.LogUtils;

public class AttentionFragment extends Fragment implements
		XListView.XListViewListener{

	private JazzyListView listView;
	private EventInvitationsListAdapter adapter;
	private List<ActivityList> eventList = new ArrayList<ActivityList>();
	private int page = 1;
	private int pageCount = 0;
	private TextView noDataView;
	/**
	 * Taken from the activity's intent extras in onAttach; null if the extra is missing.
	 */
	public String yqUserId;
	public String yqJson;

	// Accessors used by the response handler class
	public static int setPageCount(AttentionFragment fragment, int pageCount) {
		fragment.pageCount = pageCount;
		return pageCount;
	}

	public static EventInvitationsListAdapter setAdapter(AttentionFragment fragment, EventInvitationsListAdapter adapter) {
		fragment.adapter = adapter;
		return adapter;
	}

	public static JazzyListView getListView(AttentionFragment fragment) {
		return fragment.listView;
	}

	public static TextView getNoDataView(AttentionFragment fragment) {
		return fragment.noDataView;
	}

	public static int getPage(AttentionFragment fragment) {
		return fragment.page;
	}

	public static EventInvitationsListAdapter getAdapter(AttentionFragment fragment) {
		return fragment.adapter;
	}

	public static List getEventList(AttentionFragment fragment) {
		return fragment.eventList;
	}

	public static int getPageCount(AttentionFragment fragment) {
		return fragment.pageCount;
	}

	// Returns the current page and advances to the next one
	public static int nextPage(AttentionFragment fragment) {
		// Post-increment: with page 1 the caller gets 1 and page becomes 2.
		return fragment.page++;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// onAttach runs before onCreateView, so both extras are set by the time the adapter is
		// built.
		super.onAttach(activity);
		yqUserId = activity.getIntent().getStringExtra("YQ_userId");
		yqJson = activity.getIntent().getStringExtra("YQ_JSON");
		LogUtils.i("YQ_userId" + yqUserId);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.eventinvitations_pager_item,
				null);
		noDataView = (TextView) view.findViewById(R.id.no_data_singup);
		this.listView = (JazzyListView) view
				.findViewById(R.id.lv_invitations);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		adapter = new EventInvitationsListAdapter(getActivity(), yqUserId, yqJson);

		listView.setAdapter(adapter);
		// Requests the current page each time the view is created.
		requestEventList();
		return view;
	}

	private void requestEventList() {
		RequestParams params = new RequestParams();

		// Asks for 10 rows of the current page; page 3 sends {"rows":10, "page":3}.
		String jsonString = "{\"rows\":10, \"page\":" + page
				+ "}";
		params.add("json", jsonString);
		ApiClient.post(getActivity(), "client/myFocussEventlList", params, new AttentionListHandler(AttentionFragment.this));
	}

	@Override
	public void onRefresh() {
		// Resets to the first page before requesting.
		page = 1;

		requestEventList();
	}

	@Override
	public void onLoadMore() {
		// page is not advanced here, only through nextPage, and the bound is inclusive: page 3
		// with pageCount 3 still requests page 3. While pageCount is still 0, nothing is
		// requested.
		if (page <= pageCount) {
			requestEventList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
