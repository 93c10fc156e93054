/*
 * Shows the signed-in user's interaction list. Each load first fills the list from a per-page JSON
 * cache in UserPrefs, then posts a request for the same page to client/myInteractionList, whose
 * handler is given this activity. page and totalPages are shared with outside code through the
 * static accessors at the bottom. page moves forward only through nextPage, and onRefresh resets
 * it to 1.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.InteractAdapter;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.InteractListResponseHandler;
import unnamed.UserPrefs;

public class InteractListActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

	/**
	 * 1-based page number, used both in the cache key and in the request body.
	 */
	private int page = 1;

	@Override
	public void onRefresh() {
		page = 1;
		loadCachedInteracts();
	}

	@Override
	public void onLoadMore() {
		// totalPages starts at 0, so load-more does nothing until setTotalPages stores a larger
		// count. This method never advances page itself, so without nextPage it reloads the same
		// page.
		if (page < totalPages) {
			loadCachedInteracts();
		}
	}

	private JazzyListView listView;
	private View noDataView;
	private int totalPages = 0;
	private List<ActivityDetail> allInteracts = new ArrayList<ActivityDetail>();
	private List<ActivityDetail> interacts = new ArrayList<ActivityDetail>();

	private InteractAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nteract);
		noDataView = findViewById(R.id.nodata_view);
		ImageView ivPageLoad = (ImageView) findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(ivPageLoad);

		listView = (JazzyListView) findViewById(R.id.interact_list);
		findViewById(R.id.ll_nteract_back).setOnClickListener(this);

		// Pull-up loading starts disabled, so only pull-to-refresh is available at first.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true, 12);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		adapter = new InteractAdapter(this);
		listView.setAdapter(adapter);

		loadCachedInteracts();
	}

	private void loadCachedInteracts() {
		String key = "myInteract";
		// An empty string means this page has no cache. The parse block is then skipped, so rows
		// from an earlier load stay on screen even after a refresh.
		String cache = UserPrefs.read(this, key, "" + (UserPrefs.getUserInfo(this).getUserId() + page));
		try {

			if (!"".equals(cache)) {
				// Page 1 replaces the held rows, and later pages append to them.
				if (page == 1) {
					interacts.clear();
				}
				List<ActivityDetail> list = JSON.parseArray(cache, ActivityDetail.class);
				interacts.addAll(list);
				// Which view shows depends on the cached rows held in interacts.
				if (interacts.size() > 0) {
					adapter.setInteractList(interacts);
					noDataView.setVisibility(View.GONE);
				} else {
					noDataView.setVisibility(View.VISIBLE);
				}

			}
		} finally {
			// Runs in finally, so the request is posted whether the cache was empty, parsed, or
			// failed to parse. A parse exception still propagates once the request has been sent.
			requestInteracts();
		}
	}

	private void requestInteracts() {
		RequestParams params = new RequestParams();
		// Asks for 10 rows of the current page, e.g. page 2 gives {"rows":10,"page":2}.
		String json = "{\"rows\":10,\"page\":" + page + "}";
		params.add("json", json);
		ApiClient.post(this, "client/myInteractionList", params, new InteractListResponseHandler(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_nteract_back:
			finish();
			break;
		}
	}

	/**
	 * Static accessors let code outside the class read or change these private fields, given an
	 * instance. allInteracts is reached only through here.
	 */
	public static InteractAdapter getAdapter(InteractListActivity a) { return a.adapter; }
	public static List<ActivityDetail> getAllInteracts(InteractListActivity a) { return a.allInteracts; }
	public static JazzyListView getListView(InteractListActivity a) { return a.listView; }
	public static View getNoDataView(InteractListActivity a) { return a.noDataView; }
	public static int getPage(InteractListActivity a) { return a.page; }
	public static void nextPage(InteractListActivity a) { a.page++; }
	public static int getTotalPages(InteractListActivity a) { return a.totalPages; }
	public static void setTotalPages(InteractListActivity a, int v) { a.totalPages = v; }
}
