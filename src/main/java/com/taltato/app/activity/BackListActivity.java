/*
 * Shows the user's blacklist as a pull-to-refresh list, loaded page by page from the
 * "client/searchBlackListUser" endpoint. loadBlackList posts the current page, and the
 * BackListResponseHandler it creates updates the list, users, progress bar and totalPages through
 * the static accessors. Refresh and load-more only change page before calling loadBlackList again.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.BlackListAdapter;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BackListItemClickListener;
import unnamed.BackListResponseHandler;

/**
 * 黑名单
 */
public class BackListActivity extends BaseActivity implements View.OnClickListener,
		XListView.XListViewListener {
	private JazzyListView listView;
	private BlackListAdapter adapter;
	private ProgressBar progressBar;
	private int totalPages = 0;
	private int page = 1;

	/**
	 * The handler reaches this list through getUsers; none of the shown methods here change it.
	 */
	private List<User> users = new ArrayList<User>();

	/**
	 * The static accessors give the item-click listener and response handler, which receive this
	 * activity, access to its private fields.
	 */
	public static int setTotalPages(BackListActivity activity, int totalPages) {
		activity.totalPages = totalPages;
		return totalPages;
	}

	public static List getUsers(BackListActivity activity) {
		return activity.users;
	}

	public static ProgressBar getProgressBar(BackListActivity activity) {
		return activity.progressBar;
	}

	public static JazzyListView getBlackListView(BackListActivity activity) {
		return activity.listView;
	}

	public static int getPage(BackListActivity activity) {
		return activity.page;
	}

	public static int getTotalPages(BackListActivity activity) {
		return activity.totalPages;
	}

	public static BlackListAdapter getAdapter(BackListActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blacklist);
		findViewById(R.id.ib_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_main_title)).setText("黑名单");
		listView = (JazzyListView) findViewById(R.id.jl_blacklist);
		progressBar = (ProgressBar) findViewById(R.id.pr_load);
		// Pulling to load more is turned off here, so onLoadMore is reached only if it is enabled
		// elsewhere.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new BlackListAdapter(this);
		listView.setAdapter(adapter);
		bindListeners();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new BackListItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is loaded again each time the screen comes to the front, not only in onCreate,
		// and it uses whatever page is current.
		loadBlackList();
	}

	/**
	 * 获取黑名单中的用户
	 */
	private void loadBlackList() {
		RequestParams params = new RequestParams();
		// The body keeps the keys unquoted and sends the page as a string. For example, page 3
		// gives {rows:10,page:"3"}.
		params.add("json", "{rows:10,page:\"" + page + "\"}");
		ApiClient.post(this, "client/searchBlackListUser", params,
				new BackListResponseHandler(this));
	}

	@Override
	public void onClick(View arg0) {
		// Only the back button is registered with this listener, so any click here closes the
		// screen.
		finish();
	}

	@Override
	public void onRefresh() {// 下拉
		page = 1;
		loadBlackList();
	}

	@Override
	public void onLoadMore() {// 上拉加载
		// Another page is fetched only while the current page is below the count from the last
		// response.
		if (page < totalPages) {
			page++;
			loadBlackList();
		}
	}

}
