/*
 * Lists nearby users in pages, requested only after a location fix, and offers a bottom dialog
 * that filters by sex and tags. onCreate shows a loading dialog and posts a location task.
 * LocationReceiver stores the coordinates, sends the first request and stops the location client.
 * requestNeighbors serialises the shared NeighborQuery to JSON and posts it; NeighborPageHandler
 * handles the response. It and the other listener classes read and write this activity's page
 * counters, lists, dialogs and query through the static accessors at the end. Pull-to-refresh
 * restarts at page 1, and load-more advances until maxPage. Selected filter tags can also come
 * back from another screen through onActivityResult.
 */
package com.taltato.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.NameplatListAdapter;
import com.taltato.app.adapter.NeighborAdapter;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.MyNeighborLocationTask;
import unnamed.MyNeighborRefreshClickListener;
import unnamed.MyNeighborCancelClickListener;
import unnamed.MyNeighborTagSelectListener;
import unnamed.TagsResponseHandler;
import unnamed.NeighborItemClickListener;
import unnamed.ReloadClickListener;
import unnamed.FinishClickListener;
import unnamed.NeighborPageHandler;
import unnamed.TagRemoveCallback;
import unnamed.NameplateCheckListener;
import unnamed.SexCheckedListener;
import unnamed.MyNeighborClickListener;
import unnamed.TagViewFactory;
import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.CryptoUtil;

/**
 * 我的邻居
 */
public class MyNeighborActivity extends BaseActivity implements XListView.XListViewListener {

	private JazzyListView listView;
	private NeighborAdapter adapter;
	private TextView filterText;
	private TextView filterEditText;

	private Dialog filterDialog;
	private XCFlowLayout tagsLayout;
	private Dialog loadingDialog;
	/**
	 * Set from outside through setSearchTime; it is sent only with pages after the first, and page
	 * 1 always sends null.
	 */
	private Date searchTime;

	/**
	 * Can be replaced as a whole through setQueryParams, so the sex preselected in
	 * showFilterDialog reflects whichever query was installed last.
	 */
	private NeighborQuery queryParams = new NeighborQuery();

	private BigDecimal longitude;
	private BigDecimal latitude;

	private GridView tagsGrid;
	private NameplatListAdapter nameplateAdapter;
	private int page = 1;
	/**
	 * Stays 0 until setPageCount is called, so onLoadMore requests nothing before a page count is
	 * known.
	 */
	private int maxPage = 0;
	private List<User> users = new ArrayList<User>();
	private List<Tags> randomTags = new ArrayList<Tags>();
	private List<Tags> selectedTags = new ArrayList<Tags>();

	// 当前的定位参数
	public LocationClient locationClient = null;

	/**
	 * Public and assigned outside this class, like locationClient above.
	 */
	public LocationReceiver locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_neighbor);

		listView = (JazzyListView) findViewById(R.id.lv_neighbor);
		listView.setPullRefreshEnable(true);
		// Only the pull-to-refresh gesture is active at start; load-more is switched off here.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		filterText = (TextView) findViewById(R.id.tv_fiflter);

		if (loadingDialog == null) {
			// Created and shown before any location is known; other classes reach it through
			// getLoadingDialog.
			loadingDialog = DialogUtils.showLoadDialog(this, "正在加载");
		}
		loadingDialog.show();

		adapter = new NeighborAdapter(this);
		listView.setAdapter(adapter);

		// 获取定位信息
		listView.post(new MyNeighborLocationTask(this));

		// 绑定监听事件
		bindListeners();
	}

	private void bindListeners() {
		// 列表的点击事件
		listView.setOnItemClickListener(new NeighborItemClickListener(this));
		// 标题栏右侧文本点击事件 点击编辑 弹出编辑框
		filterText.setOnClickListener(new ReloadClickListener(this));
		// 标题栏 返回 点击事件
		findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
	}

	private void requestNeighbors() {
		// Location and page are copied into the shared query on every call, so the sex and tag
		// filters already in it carry over while paging.
		queryParams.setPage(page);
		queryParams.setLat(latitude);
		queryParams.setLon(longitude);

		// For example, onRefresh sets page to 1 and the request carries a null searchTime;
		// onLoadMore from page 1 to 2 sends the stored searchTime.
		if (page == 1) {
			queryParams.setSearchTime(null);
		} else {
			queryParams.setSearchTime(searchTime);
		}

		// The whole query, including sex, areaCode, tagsIdList, rows (default 10), page,
		// searchTime, lon and lat, is sent as one JSON string in the "json" form field.
		String json = JSON.toJSONString(queryParams);
		RequestParams params = new RequestParams();
		params.add("json", json);
		ApiClient.post(getApplicationContext(), "client/selectMyNeighbor", params, new NeighborPageHandler(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both fields are public and set outside this class, so each is checked for null before it
		// is unregistered and stopped.
		if (locationClient != null) {
			if (locationListener != null) {
				locationClient.unRegisterLocationListener(locationListener);
			}
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestNeighbors();
	}

	@Override
	public void onLoadMore() {
		// For example, with page 2 and maxPage 3 the method requests page 3; at page 3 it sends
		// nothing. With maxPage still 0, no request is made.
		if (page < maxPage) {
			page++;
			requestNeighbors();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 1. The returning screen must supply an Intent whose "data" extra
		// holds a JSON array of Tags, because data is read directly.
		if (requestCode == 1 && resultCode == 1) {
			// 去我的水牌返回数据，添加到用户筛选标签中
			selectedTags.clear();
			String val = data.getStringExtra("data");
			selectedTags.addAll(JSON.parseArray(val, Tags.class));
			refreshTagsView();

			// The grid adapter gets the current random tags together with the new selection.
			updateNameplates(randomTags);
		}
	}

	/**
	 * 更新选择的水牌的标签
	 */
	private void refreshTagsView() {
		CryptoUtil.clearHtmlValue();
		// The flow layout is rebuilt from selectedTags in order, with each view given its index
		// and a TagRemoveCallback. tagsLayout is assigned only in showFilterDialog, so the dialog
		// must have been opened first.
		tagsLayout.removeAllViews();
		for (int i = 0; i < selectedTags.size(); i++) {
			tagsLayout.addView(TagViewFactory.createView(this, selectedTags.get(i), i, true, new TagRemoveCallback(this)));
		}
	}

	/**
	 * 显示标签选择框
	 */
	private void showFilterDialog() {
		// Each opening starts with an empty selection and a fresh NeighborQuery. The sex listener
		// and the OK listener both write into newQuery, so queryParams stays unchanged unless one
		// of them installs it through setQueryParams.
		selectedTags.clear();
		final NeighborQuery newQuery = new NeighborQuery();

		// createFilterDialog already shows the dialog; its content view is set right after.
		createFilterDialog();

		View view = getLayoutInflater().inflate(R.layout.dialog_neightbor_filter, null);
		filterDialog.setContentView(view);
		filterDialog.setCanceledOnTouchOutside(true);
		RadioGroup sexGroup = (RadioGroup) view.findViewById(R.id.rg_sex);
		tagsGrid = (GridView) view.findViewById(R.id.gv_tags);
		filterEditText = (TextView) view.findViewById(R.id.tv_edit);
		nameplateAdapter = new NameplatListAdapter(this);
		tagsGrid.setAdapter(nameplateAdapter);
		nameplateAdapter.setOnCheckListener(new NameplateCheckListener(this));
		// Fills the shared randomTags list asynchronously through TagsResponseHandler. The adapter
		// is created just above, so it exists when the response arrives.
		requestRandomTags(randomTags);

		sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this, newQuery));

		// Only "1" and "2" preselect a button; the default empty sex leaves both unchecked.
		// Because the listener is attached first, RadioGroup.check also notifies it.
		if ("1".equals(queryParams.getSex())) {
			sexGroup.check(R.id.rb_male);
		} else if ("2".equals(queryParams.getSex())) {
			sexGroup.check(R.id.rb_female);
		}

		tagsLayout = (XCFlowLayout) view.findViewById(R.id.filter_tags);

		// The edit text and the "换一批" text share this one listener instance.
		MyNeighborClickListener clickListener = new MyNeighborClickListener(this);
		// 编辑点击事件
		filterEditText.setOnClickListener(clickListener);
		// 清除点击事件
		view.findViewById(R.id.tv_clear_all).setOnClickListener(new MyNeighborRefreshClickListener(this));
		// 换一批点击事件
		view.findViewById(R.id.tv_change).setOnClickListener(clickListener);
		// 取消点击事件
		view.findViewById(R.id.tv_cancel).setOnClickListener(new MyNeighborCancelClickListener(this));
		// 确定点击事件
		view.findViewById(R.id.tv_ok).setOnClickListener(new MyNeighborTagSelectListener(this, newQuery));
	}

	/**
	 * 去掉筛选的水牌标签
	 * @param v
	 */
	public void removeTag(Tags v) {
		for (int i = 0; i < selectedTags.size(); i++) {
			// Tags are matched by name, not by object identity.
			if (v.getTagsName().equals(selectedTags.get(i).getTagsName())) {
				selectedTags.remove(i);
			}
		}
	}

	/**
	 * 更新水牌标签
	 * @param selectedList
	 */
	private void updateNameplates(List<Tags> selectedList) {
		// nameplateAdapter is created only in showFilterDialog, so this needs the dialog to have
		// been opened.
		nameplateAdapter.setData(selectedList, selectedTags);
	}

	/**
	 * 请求水牌标签
	 * @param vl
	 */
	private void requestRandomTags(List<Tags> vl) {
		RequestParams params = new RequestParams();
		// Sends an empty JSON object, so no criteria go with the request.
		params.add("json", "{}");
		ApiClient.post(getApplicationContext(), "client/changeRandTagsList", params, new TagsResponseHandler(this, vl));
	}

	/**
	 * 创建筛选用户的dialog
	 */
	private void createFilterDialog() {
		filterDialog = new AlertDialog.Builder(this).create();
		Window window = filterDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.9f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		filterDialog.show();
		// showFilterDialog later calls setCanceledOnTouchOutside(true), so touching outside does
		// close the dialog in the end.
		filterDialog.setCanceledOnTouchOutside(false);
		// Full display width by two thirds of the height, rounded down; for example, a 1080×1920
		// display gives a 1080×1280 dialog.
		window.setLayout(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() * 2 / 3); //设置宽高
	}

	/**
	 * 定位监听器
	 *
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored, and the client keeps running until a real fix arrives.
			if (location != null) {
				// BigDecimal.valueOf goes through the double's string form, so 31.2304 stays
				// 31.2304 instead of becoming a long binary expansion.
				latitude = BigDecimal.valueOf(location.getLatitude());
				longitude = BigDecimal.valueOf(location.getLongitude());

				// The request is sent and the client is then stopped, so one fix gives one
				// automatic request; later refreshes reuse these coordinates.
				requestNeighbors();

				// 停止定位
				locationClient.stop();
			}
		}

	}

	/**
	 * 查询参数类
	 *
	 */
	public class NeighborQuery {
		/**
		 * Defaults: empty sex and area code, no tag ids, 10 rows per page, page 1.
		 */
		private String sex = "";
		private String areaCode = "";
		private List<Integer> tagsIdList = new ArrayList<Integer>();
		private int rows = 10;
		private int page = 1;
		private Date searchTime;
		private BigDecimal lon;
		private BigDecimal lat;

		public List<Integer> getTagsIdList() {
			return tagsIdList;
		}

		public void setTagsIdList(List<Integer> tagsIdList) {
			this.tagsIdList = tagsIdList;
		}

		public Date getSearchTime() {
			return searchTime;
		}

		public void setSearchTime(Date searchTime) {
			this.searchTime = searchTime;
		}

		public BigDecimal getLon() {
			return lon;
		}

		public void setLon(BigDecimal lon) {
			this.lon = lon;
		}

		public BigDecimal getLat() {
			return lat;
		}

		public void setLat(BigDecimal lat) {
			this.lat = lat;
		}

		public int getRows() {
			return rows;
		}

		public void setRows(int rows) {
			this.rows = rows;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getAreaCode() {
			return areaCode;
		}

		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}
	}

	/**
	 * Static accessors let the listener and handler classes read and change this activity's
	 * private state.
	 */
	public static JazzyListView getListView(MyNeighborActivity activity) { return activity.listView; }
	public static NeighborAdapter getUserAdapter(MyNeighborActivity activity) { return activity.adapter; }
	public static NameplatListAdapter getTagPanel(MyNeighborActivity activity) { return activity.nameplateAdapter; }
	public static Dialog getFilterDialog(MyNeighborActivity activity) { return activity.filterDialog; }
	public static Dialog getLoadingDialog(MyNeighborActivity activity) { return activity.loadingDialog; }
	public static void setSearchTime(MyNeighborActivity activity, Date searchTime) { activity.searchTime = searchTime; }
	public static void setQueryParams(MyNeighborActivity activity, NeighborQuery queryParams) { activity.queryParams = queryParams; }
	public static int getPageIndex(MyNeighborActivity activity) { return activity.page; }
	public static int getPageCount(MyNeighborActivity activity) { return activity.maxPage; }
	public static void setPageCount(MyNeighborActivity activity, int maxPage) { activity.maxPage = maxPage; }
	public static List<User> getUsers(MyNeighborActivity activity) { return activity.users; }
	public static List<Tags> getAllTags(MyNeighborActivity activity) { return activity.randomTags; }
	public static List<Tags> getSelectedTags(MyNeighborActivity activity) { return activity.selectedTags; }
	public static void changeTags(MyNeighborActivity activity, List<Tags> tags) { activity.requestRandomTags(tags); }
	public static void showTags(MyNeighborActivity activity, List<Tags> tags) { activity.updateNameplates(tags); }
	public static void onTagsChanged(MyNeighborActivity activity) { activity.refreshTagsView(); }
	public static void reload(MyNeighborActivity activity) { activity.showFilterDialog(); }
}
