/*
 * Lists the "dynamics" posts of the user whose id arrives in the intent, loading pages through
 * loadNews with a NewsListHandler. A post button that opens PostNew is shown only when that id
 * matches the logged-in user. onResume and pull-to-refresh restart at page 1, and onLoadMore
 * advances while pages remain. The static accessors give the handler the list view, adapter,
 * status list and page counters.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Status;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsListHandler;
import unnamed.CourtyardNewsAdapter;
import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.UserPrefs;

public class PersonalCenterNewsActivity extends BaseActivity implements
		View.OnClickListener, XListView.XListViewListener {

	private JazzyListView listView;
	private CourtyardNewsAdapter adapter;
	private String userId;

	private int pageSize = 20;
	private int page = 1;
	/**
	 * Starts at 1, so onLoadMore does nothing until setTotalPages stores a larger total.
	 */
	private int totalPages = 1;
	
	private List<Status> statuses = new ArrayList<Status>();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_personal_center_news);
		userId = getIntent().getStringExtra("userId");

		ImageView iv_loaderPage = (ImageView) findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(iv_loaderPage);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting before the load means returning to the screen always fetches the first page
		// again.
		page = 1;
		loadNews();
	}
			
	private void initViews() {
		TextView tv_title=(TextView) findViewById(R.id.tv_main_title);
		tv_title.setText("动态");
		findViewById(R.id.ib_back).setOnClickListener(this);
		ImageView iv_post = (ImageView) findViewById(R.id.iv_actionbar_right);
		// 只有查看自己的动态时才显示发布按钮
		if (UserPrefs.getUserInfo(this).getUserId().toString().equals(userId)) {
			iv_post.setVisibility(View.VISIBLE);
		} else {
			iv_post.setVisibility(View.GONE);
		}
		iv_post.setImageResource(R.drawable.post_icon);
		iv_post.setOnClickListener(this);

		listView = (JazzyListView) findViewById(R.id.lv_news);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// The adapter is built over the same statuses list that getStatuses hands out.
		adapter = new CourtyardNewsAdapter(this, statuses);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.iv_actionbar_right:
			i = new Intent(this, PostNew.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	private void loadNews() {
		RequestParams p = new RequestParams();
		// With the defaults this posts {rows:20,page:1,userId:"…"} to client/queryDynamics.
		p.add("json", "{rows:" + pageSize + ",page:" + page + ",userId:\"" + userId + "\"}");
		ApiClient.post(this, "client/queryDynamics", p, new NewsListHandler(PersonalCenterNewsActivity.this));
	}

	public static int setTotalPages(PersonalCenterNewsActivity activity, int tp) {
		activity.totalPages = tp;
		return tp;
	}

	public static JazzyListView getListView(PersonalCenterNewsActivity activity) {
		return activity.listView;
	}

	public static int getPage(PersonalCenterNewsActivity activity) {
		return activity.page;
	}

	public static int getTotalPages(PersonalCenterNewsActivity activity) {
		return activity.totalPages;
	}

	public static List getStatuses(PersonalCenterNewsActivity activity) {
		return activity.statuses;
	}
	
	public static CourtyardNewsAdapter getAdapter(PersonalCenterNewsActivity activity){
		return activity.adapter;
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadNews();
	}

	@Override
	public void onLoadMore() {
		// Same guard as refresh paging: page only grows up to totalPages, and no request is sent
		// past it.
		if (page < totalPages) {
			page++;
			loadNews();
		}
	}
}
