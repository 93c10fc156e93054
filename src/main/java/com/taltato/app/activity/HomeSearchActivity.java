/*
 * Runs the home search screen, which shows hot keywords, the current user's recent searches from a
 * local SQLite table, and paged search results from a server request. onCreate reads the user id,
 * opens the database, then binds views, listeners and adapters; building the adapters also starts
 * the keyword request and the first history load. Each search posts a JSON body carrying the
 * keyword and the page field, and onRefresh and onLoadMore move that page before searching again.
 * The static accessors give other classes, including the listeners and handlers built here with
 * the activity itself, access to private fields and methods.
 */
package com.taltato.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.adapter.SearchHistoryAdapter;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.HomeKeyWords;
import com.taltato.app.entity.HomeSearchHistory;
import com.taltato.app.view.ScrollDisabledListView;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeSearchResponseHandler;
import unnamed.HomeKeyWordsResponseHandler;
import unnamed.HomeSearchItemClickListener;
import unnamed.HotKeywordClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHistoryItemClickListener;
import unnamed.DialogUtils;
import unnamed.ApiClient;

/**
 * 首页搜索的 Activity
 */
public class HomeSearchActivity extends Activity
		implements View.OnClickListener, XListView.IXListViewListener {
	/*
	 * 搜索界面的控件
	 */
	private TextView cancelView;// 取消
	private TextView removeView;// 清除
	private TextView resultsView;// 搜索结果文字
	private ImageView deleteIcon;// 删除图标
	private EditText searchEdit;// 搜索框
	private RelativeLayout resultsLayout, historyLayout, keywordsLayout;
	private JazzyListView resultsListView;// 显示搜索结果数据的列表
	private ScrollDisabledListView historyListView;// 显示搜索历史数据的列表

	private ScrollView scrollView;// 滚动视图
	/*
	 * 热点关键字数据
	 */
	private List<HomeKeyWords> keywords;// 网络请求的关键字列表
	/**
	 * Always nine slots. showKeywords writes keyword i into slot i, so it relies on the keyword
	 * list holding at most nine entries.
	 */
	private TextView keywordViews[] = new TextView[9];// 所有关键字名称

	/**
	 * loadHistory replaces this with a new list each time, so it only ever holds the latest query
	 * result.
	 */
	private List<HomeSearchHistory> searchHistories;// 从数据库读取的搜索历史列表
	/**
	 * saveSearchHistory checks this list for duplicates and appends to it. When refreshHistory
	 * finds stored rows it points this field at the same list object as searchHistories.
	 */
	private List<HomeSearchHistory> localHistories;// 本地保存的搜索历史列表
	private List<ActivityList> activities;// 网络请求得到的搜索活动列表
	private HomeListAdapter resultsAdapter;// 显示搜索结果时的列表适配器
	private SearchHistoryAdapter historyAdapter;// 显示搜索历史时的列表适配器
	private DBHelper dbHelper;// 操作数据库的 DBHelper 类
	private String keyword;
	private Dialog loadDialog;// 加载对话框
	private long userId;// 登录用户的 ID
	private int focusPosition;// 点击的搜索结果的位置
	/**
	 * Only changed from outside through setPageCount. onLoadMore compares page against it to stop
	 * at the last page.
	 */
	private int pageCount = 0;// 网络请求时，得到的总页数
	private int page = 1;// 网络分页加载时的页码
	private final int pageSize = 5;

	/**
	 * Each accessor reads or writes a private member of the given instance, so code outside the
	 * class can drive it.
	 */
	public static Dialog getLoadDialog(HomeSearchActivity activity) {
		return activity.loadDialog;
	}

	public static JazzyListView getResultsListView(HomeSearchActivity activity) {
		return activity.resultsListView;
	}

	public static HomeListAdapter getResultsAdapter(HomeSearchActivity activity) {
		return activity.resultsAdapter;
	}

	public static List<ActivityList> getActivities(HomeSearchActivity activity) {
		return activity.activities;
	}

	public static void setActivities(HomeSearchActivity activity, List<ActivityList> activities) {
		activity.activities = activities;
	}

	public static int getPage(HomeSearchActivity activity) {
		return activity.page;
	}

	public static void setPage(HomeSearchActivity activity, int page) {
		activity.page = page;
	}

	public static int getPageCount(HomeSearchActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(HomeSearchActivity activity, int pageCount) {
		activity.pageCount = pageCount;
	}

	public static ScrollView getScrollView(HomeSearchActivity activity) {
		return activity.scrollView;
	}

	public static TextView getHistoryCancelView(HomeSearchActivity activity) {
		return activity.removeView;
	}

	public static RelativeLayout getResultsLayout(HomeSearchActivity activity) {
		return activity.resultsLayout;
	}

	public static RelativeLayout getKeywordsLayout(HomeSearchActivity activity) {
		return activity.keywordsLayout;
	}

	public static List<HomeKeyWords> getKeywordsList(HomeSearchActivity activity) {
		return activity.keywords;
	}

	public static void setKeywords(HomeSearchActivity activity, List<HomeKeyWords> keywords) {
		activity.keywords = keywords;
	}

	public static TextView[] getKeywordViews(HomeSearchActivity activity) {
		return activity.keywordViews;
	}

	public static EditText getSearchEdit(HomeSearchActivity activity) {
		return activity.searchEdit;
	}

	public static List<HomeSearchHistory> getSearchHistories(HomeSearchActivity activity) {
		return activity.searchHistories;
	}

	public static long getUserId(HomeSearchActivity activity) {
		return activity.userId;
	}

	public static void setFocusPosition(HomeSearchActivity activity, int focusPosition) {
		activity.focusPosition = focusPosition;
	}

	public static void refreshHistoryFrom(HomeSearchActivity activity) {
		activity.refreshHistory();
	}

	public static void searchFrom(HomeSearchActivity activity, String keyword) {
		activity.search(keyword);
	}

	public static void showKeywordsFrom(HomeSearchActivity activity) {
		activity.showKeywords();
	}

	public static void saveSearchHistory(HomeSearchActivity activity, long userId, String searchName,
			long searchTime) {
		activity.saveSearchHistory(userId, searchName, searchTime);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search);
		// Falls back to -1 when the extra is missing, and every history query then filters on
		// "-1".
		userId = getIntent().getLongExtra("userId", -1l);
		dbHelper = new DBHelper(this);
		// DBHelper.saveSearchHistory is handed a writable database before initAdapters reads any
		// history.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		DBHelper.saveSearchHistory(db);
		localHistories = new ArrayList<HomeSearchHistory>();
		activities = new ArrayList<ActivityList>();
		// bindViews must run first, because bindListeners and initAdapters use the fields it
		// fills.
		bindViews();// 绑定数据控件
		bindListeners();// 绑定监听器
		initAdapters();// 初始化两个适配器
	}

	/*------------------ 初始化上面定义的两个适配器 ----------------------------------*/
	private void initAdapters() {
		resultsAdapter = new HomeListAdapter(this, false);// 搜索结果时使用
		historyAdapter = new SearchHistoryAdapter(this);// 显示搜索历史时使用

		// The adapters are attached before refreshHistory hands data to historyAdapter.
		historyListView.setAdapter(historyAdapter);// 显示本地搜索历史
		resultsListView.setAdapter(resultsAdapter);// 显示搜索结果
		loadKeywords();// 加载热点关键字
		refreshHistory();// 刷新并加载搜索历史
	}

	/*-------------- 刷新数据，加载并显示搜索历史列表 ------------------------------------*/
	private void refreshHistory() {
		loadHistory();// 从数据库加载搜索历史列表

		// When there are no rows, only the history block is hidden; the scroll view keeps its
		// current visibility, so the keywords can still show.
		if (searchHistories != null) {
			if (searchHistories.size() > 0) {
				historyLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.VISIBLE);
				historyAdapter.setDataView(searchHistories);
				// The history list cannot scroll by itself, so its height is set to fit every row
				// inside the outer scroll view.
				HomeSearchActivity.setListViewHeightBasedOnChildren(historyListView);
				localHistories = searchHistories;
			} else {// 当历史记录列表为空时，不显示显示搜索历史的布局
				historyLayout.setVisibility(View.GONE);
			}
		}
	}

	/*------------------ 根据输入的关键字查询搜索结果 ------------------------------------*/
	private void search(String keyword) {
		// The keyword is kept so that onRefresh and onLoadMore can repeat the same search.
		this.keyword = keyword;
		loadDialog = DialogUtils.showLoadDialog(this, "正在搜索...");
		RequestParams params = new RequestParams();
		// quote escapes the text and wraps it in double quotes. For the keyword tea on page 2 the
		// body is {"searchContent":"tea","rows":10,"page":2}. search never changes page itself, so
		// callers set it first.
		String s = JSONObject.quote(keyword);
		params.add("json", "{\"searchContent\":" + s + ","
				+ "\"rows\":10,"
				+ "\"page\":" + page + "}");
		ApiClient.post(this, "client/selectEventAntistop", params,
				new HomeSearchResponseHandler(this));
	}

	/*----------------------- 加载热点关键字数据 ----------------------------------------*/
	private void loadKeywords() {
		ApiClient.post(this, "client/findEventAntistopList", new RequestParams(),
				new HomeKeyWordsResponseHandler(this));
	}

	/*--------------- 网络请求热点关键词之后显示出来 ------------------------------------*/
	private void showKeywords() {
		scrollView.setVisibility(View.VISIBLE);
		// Walks the keyword list rather than the nine views, so if fewer keywords arrive, the
		// remaining views keep their previous text.
		for (int i = 0; i < keywords.size(); i++) {
			keywordViews[i].setText(keywords.get(i).getAntistopName());
		}
	}

	/*-------------------------- 找到界面上的控件 ----------------------------------------*/
	private void bindViews() {
		searchEdit = (EditText) findViewById(R.id.activity_home_search_et);
		deleteIcon = (ImageView) findViewById(R.id.activity_home_search_del);

		cancelView = (TextView) findViewById(R.id.activity_home_search_cancel);// 取消
		resultsView = (TextView) findViewById(R.id.activity_home_search_results);// 搜索结果文字
		resultsLayout = (RelativeLayout) findViewById(R.id.activity_home_rl4);
		resultsListView = (JazzyListView) findViewById(R.id.activity_home_search_results_lv);

		historyListView = (ScrollDisabledListView) findViewById(R.id.activity_home_search_history_lv);
		removeView = (TextView) findViewById(R.id.activity_home_search_remove);// 清除

		// Each keyword view gets a third of the screen width. On a screen 1080 pixels wide that is
		// 360 pixels, with integer division dropping any remainder.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		keywordViews[0] = (TextView) findViewById(R.id.activity_home_keywords_text1);
		keywordViews[1] = (TextView) findViewById(R.id.activity_home_keywords_text2);
		keywordViews[2] = (TextView) findViewById(R.id.activity_home_keywords_text3);

		keywordViews[3] = (TextView) findViewById(R.id.activity_home_keywords_text4);
		keywordViews[4] = (TextView) findViewById(R.id.activity_home_keywords_text5);
		keywordViews[5] = (TextView) findViewById(R.id.activity_home_keywords_text6);

		keywordViews[6] = (TextView) findViewById(R.id.activity_home_keywords_text7);
		keywordViews[7] = (TextView) findViewById(R.id.activity_home_keywords_text8);
		keywordViews[8] = (TextView) findViewById(R.id.activity_home_keywords_text9);

		for (int i = 0; i < keywordViews.length; i++) {
			keywordViews[i].setWidth(width / 3);
		}

		keywordsLayout = (RelativeLayout) findViewById(R.id.rl_keywords);// 热点关键字的布局
		historyLayout = (RelativeLayout) findViewById(R.id.activity_home_rl6);

		scrollView = (ScrollView) findViewById(R.id.activity_home_search_sv);
		// Stays hidden until showKeywords, refreshHistory or the clear icon makes it visible.
		scrollView.setVisibility(View.GONE);
		resultsListView.setOnItemClickListener(new HomeSearchItemClickListener(HomeSearchActivity.this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Dispatches on resultCode, not requestCode. Code 5 updates the result row at
		// focusPosition, so setFocusPosition must have been called before the detail screen was
		// opened.
		switch (resultCode) {
			case 5:
				// The count arrives as a long and is cast to int. A missing extra gives -1.
				activities.get(focusPosition).setFocusCount((int) data.getLongExtra("focusCount", -1));
				activities.get(focusPosition)
						.setIsFocus(data.getStringExtra("isFocus"));
				resultsAdapter.setActivities(activities);
				break;
		}
	}

	private void bindListeners() {
		cancelView.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
		removeView.setOnClickListener(this);

		resultsListView.setPullLoadEnable(false);
		resultsListView.setXListViewListener(this);
		resultsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		for (int i = 0; i < keywordViews.length; i++) {
			// Each listener gets its slot index, matching the index showKeywords used for the
			// text.
			keywordViews[i].setOnClickListener(new HotKeywordClickListener(this,
					i));
		}
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(HomeSearchActivity.this));
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(HomeSearchActivity.this));
	}

	/*--------------- 添加一条搜索记录，保存到数据库及列表中 --------------------------------*/
	private void saveSearchHistory(long userId, String searchName,
												 long searchTime) {
		// A null or whitespace-only name is ignored, so nothing is stored.
		if (searchName != null && !searchName.trim().equals("")) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// If the name is already in the in-memory list, this user's stored rows with that name
			// are deleted first. The insert below then moves the search to the top of the
			// time-ordered history instead of duplicating it.
			for (int i = 0; i < localHistories.size(); i++) {
				if (searchName.equals(localHistories.get(i)
						.getSearchName())) {
					db.delete("searchHistory", "searchName=? and loginUserId=?",
							new String[]{searchName, String.valueOf(userId)});
				}
			}
			localHistories.add(new HomeSearchHistory(userId,
					searchName, searchTime));
			ContentValues values = new ContentValues();
			values.put("loginUserId", userId);
			values.put("searchName", searchName);
			values.put("searchTime", searchTime);
			db.insert("searchHistory", null, values);
		}
	}

	/*------------------- 从数据库中加载搜索历史 ---------------------------------------*/
	private void loadHistory() {
		searchHistories = new ArrayList<HomeSearchHistory>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Returns only this user's rows, newest first, capped at ten. With 12 stored searches, the
		// two oldest are not shown.
		Cursor cursor = db.query("searchHistory", null,
				"loginUserId=?", new String[]{String.valueOf(userId)},
				null, null, "searchTime desc", "10");
		while (cursor.moveToNext()) {
			HomeSearchHistory history = new HomeSearchHistory();
			history.setLoginUserId(cursor.getLong(cursor
					.getColumnIndex("loginUserId")));
			history.setSearchName(cursor.getString(cursor
					.getColumnIndex("searchName")));
			history.setSearchTime(cursor.getLong(cursor
					.getColumnIndex("searchTime")));
			searchHistories.add(history);
		}
		cursor.close();
	}

	/*------------------------- 清空搜索历史 -------------------------------------------*/
	private void clearHistory() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Only the database is cleared. refreshHistory then loads an empty list and hides the
		// history block.
		db.delete("searchHistory", "loginUserId=?", new String[]{userId + ""});// 删除当前用户的记录
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_home_search_cancel:// 取消搜索，finish
				finish();
				break;
			case R.id.activity_home_search_del:// 当前的搜索框都清空，并显示当前关键字和历史记录
				// Clears the box, hides every part of the results, and shows keywords and history
				// again.
				if (searchEdit.getText().toString() != null) {
					searchEdit.setText("");
				}

				scrollView.setVisibility(View.VISIBLE);
				resultsLayout.setVisibility(View.GONE);
				resultsView.setVisibility(View.GONE);
				resultsListView.setVisibility(View.GONE);
				refreshHistory();
				break;
			case R.id.activity_home_search_remove:
				clearHistory();
				refreshHistory();
				break;
		}
	}

	/*----------- 下拉刷新时回调的方法，刷新会重新发送搜索请求 ---------------------------------*/
	@Override
	public void onRefresh() {
		// Restarts from the first page with the last keyword.
		page = 1;
		search(keyword);
	}

	/*----------- 上拉加载时回调的方法，加载会发送下一页搜索请求 -------------------------------*/
	@Override
	public void onLoadMore() {
		// With pageCount 3 and page 3, no request is sent. With page 2, page becomes 3 and the
		// next page is fetched.
		if (page < pageCount) {// 如果当前页已经取完，则不再加载
			page++;
			search(keyword);
		}
	}

	/*--------- 历史记录列表布局自适应大小，这里是选择每一条 item 的高度进行自适应 ------------*/
	public static void setListViewHeightBasedOnChildren(ScrollDisabledListView listView) {
		// Each row is measured with an unspecified size and the heights are added together, plus
		// one divider between each pair of rows. Three 40-pixel rows with a 1-pixel divider give
		// 122. refreshHistory calls this only when there is at least one row.
		SearchHistoryAdapter listAdapter = (SearchHistoryAdapter) listView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
