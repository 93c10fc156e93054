/*
 * Lists the user's enrolled events with status 1 from client/myEnrolEventListIn, ten per page, on
 * a screen opened with inviter data. onAttach copies YQ_userId and YQ_JSON from the host
 * activity's intent. onCreateView passes both to the adapter before requesting the first page.
 * SignUpListHandler receives each response. Outside this class, page, totalPages and the adapter
 * change only through the static accessors.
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
import unnamed.SignUpListHandler;

public class SingUpFragment extends Fragment implements XListView.XListViewListener {

	/**
	 * Filled in onAttach, which runs before onCreateView, so both are set by the time the adapter
	 * is built; either one is null if the intent lacks that extra.
	 */
	public String inviterUserId;
	public String inviteJson;
	private JazzyListView listView;
	private EventInvitationsListAdapter adapter;
	private List<ActivityList> inviteList = new ArrayList<ActivityList>();
	private TextView emptyView;
	private int page = 1;
	private int totalPages = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		inviterUserId = activity.getIntent().getStringExtra("YQ_userId");
		inviteJson = activity.getIntent().getStringExtra("YQ_JSON");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.eventinvitations_pager_item, null);
		emptyView = (TextView) view.findViewById(R.id.no_data_singup);
		listView = (JazzyListView) view.findViewById(R.id.lv_invitations);
		adapter = new EventInvitationsListAdapter(getActivity(), inviterUserId, inviteJson);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		getSingUpInviteList();
		return view;

	}


	/**
	 * Page 2 sends {"status":1,"rows":10,"page":2}.
	 */
	public void getSingUpInviteList() {
		RequestParams params = new RequestParams();
		params.add("json", "{\"status\":1,\"rows\":10,\"page\":" + page + "}");
		ApiClient.post(getActivity(), "client/myEnrolEventListIn",
				params, new SignUpListHandler(this));
	}




	@Override
	public void onRefresh() {
		page = 1;
		getSingUpInviteList();
	}

	/**
	 * Static accessors expose private state to other classes. Each takes the fragment as its first
	 * argument, and the setters return the value they store.
	 */
	public static EventInvitationsListAdapter getAdapter(SingUpFragment fragment) {
		return fragment.adapter;
	}

	public static JazzyListView getListView(SingUpFragment fragment) {
		return fragment.listView;
	}

	public static TextView getEmptyView(SingUpFragment fragment) {
		return fragment.emptyView;
	}

	public static List getInviteList(SingUpFragment fragment) {
		return fragment.inviteList;
	}

	public static int getTotalPages(SingUpFragment fragment) {
		return fragment.totalPages;
	}

	public static int getPage(SingUpFragment fragment) {
		return fragment.page;
	}

	/**
	 * Returns the page before adding one: with page 1 it returns 1 and leaves page at 2.
	 */
	public static int getAndIncrementPage(SingUpFragment fragment) {
		return fragment.page++;
	}

	public static EventInvitationsListAdapter setAdapter(SingUpFragment fragment,
			EventInvitationsListAdapter adapter) {
		fragment.adapter = adapter;
		return adapter;
	}

	public static int setTotalPages(SingUpFragment fragment, int totalPages) {
		fragment.totalPages = totalPages;
		return totalPages;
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
	
	@Override
	public void onLoadMore() {
		// Requests the current page while it is at most totalPages. page itself advances only
		// through getAndIncrementPage, and a totalPages of 0 blocks any request until it is set.
		if (page <= totalPages) {
			getSingUpInviteList();
		}
	}
}
