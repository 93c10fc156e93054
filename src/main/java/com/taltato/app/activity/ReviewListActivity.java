/*
 * Shows a paged list of reviews in a pull-to-refresh list, fetching them from
 * client/activeReviewList ten at a time. A refresh resets to page 1. A load-more advances the page
 * only while it is below totalPages. Both paths go through loadReviews. ReviewListResponseHandler
 * receives the activity and can set totalPages and the review list through the static accessors.
 * Load-more is switched off on the list at creation.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.ReviewListAdapter;
import com.taltato.app.entity.ActiveReview;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReviewListItemClickListener;
import unnamed.ReviewListResponseHandler;
import unnamed.AnimationHelper;
import unnamed.ApiClient;

public class ReviewListActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
	private JazzyListView listView;
	private ReviewListAdapter adapter;
	/**
	 * currentPage is 1-based. totalPages stays 0 until a setter assigns it, so onLoadMore does
	 * nothing before then.
	 */
	private int currentPage = 1;
	private int totalPages = 0;
	private List<ActiveReview> reviewList = new ArrayList<ActiveReview>();

	public static int setTotalPages(ReviewListActivity instance, int totalPages) {
		instance.totalPages = totalPages;
		return totalPages;
	}

	public static List getReviewList(ReviewListActivity instance) {
		return instance.reviewList;
	}

	public static List setReviewList(ReviewListActivity instance, List reviewList) {
		instance.reviewList = reviewList;
		return reviewList;
	}

	public static JazzyListView getListView(ReviewListActivity instance) {
		return instance.listView;
	}

	public static int getCurrentPage(ReviewListActivity instance) {
		return instance.currentPage;
	}

	public static ReviewListAdapter getAdapter(ReviewListActivity instance) {
		return instance.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);

		listView = (JazzyListView) findViewById(R.id.review_list);
		findViewById(R.id.iv_back).setOnClickListener(this);

		// The loading animation is started here; nothing in this class stops it.
		ImageView pageLoad = (ImageView) findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(pageLoad);

		// 设置是否需要加载和刷新效果
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new ReviewListAdapter(this);
		listView.setAdapter(adapter);

		loadReviews();
		bindListListener();
	}

	private void bindListListener() {
		listView.setOnItemClickListener(new ReviewListItemClickListener(this));
	}

	private void loadReviews() {
		RequestParams requestParams = new RequestParams();

		// For example, page 3 sends {"rows":10,"page":3}.
		requestParams.add("json", "{\"rows\":" + 10 + ",\"page\":" + currentPage + "}");
		ApiClient.post(this, "client/activeReviewList", requestParams, new ReviewListResponseHandler(this));
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadReviews();
	}

	@Override
	public void onLoadMore() {
		// With currentPage 2 and totalPages 3, this requests page 3; a further call at 3 sends
		// nothing.
		if (currentPage < totalPages) {
			currentPage++;
			loadReviews();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

}
