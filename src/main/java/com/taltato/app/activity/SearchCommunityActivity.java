/*
 * Lets the user choose a community, either a nearby recommendation or a search result within their
 * city, and saves it as the user's community. The search button starts Baidu location.
 * LocationReceiver stores the fix, stops the client and posts the city name to client/getAreaCode,
 * whose handler gets this activity. Community queries send an area code with the stored
 * communityName and page. Their handlers fill the list, the recommendation, areaCode and
 * totalPages through the static accessors. Choosing a community, from the recommendation text or
 * through selectCommunity, goes through updateUserCommunity.
 */
package com.taltato.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.SearchCommunityAdapter;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchCommunityEditorListener;
import unnamed.SearchCommunityItemClickListener;
import unnamed.SearchCommunityResponseHandler;
import unnamed.CommunitySearchHandler;
import unnamed.CurrentCommunityHandler;
import unnamed.StatusBroadcastHandler;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.DialogUtils;

public class SearchCommunityActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
	private JazzyListView listView;
	private EditText searchEdit;
	private SearchCommunityAdapter adapter;
	private List<Community> communityList = new ArrayList<Community>();
	private LinearLayout noResultLayout;
	private TextView recommendTextView;
	/**
	 * Assigned only through setRecommendedCommunity, and null until then.
	 */
	private Community recommendedCommunity;

	/**
	 * currentPage is 1-based; totalPages is 0 until a handler sets it.
	 */
	private int currentPage = 1;
	private int totalPages = 0;

	private ProgressDialog progressDialog;
	/**
	 * Holds the last location fix. It is null until LocationReceiver stores one, and queryAreaCode
	 * reads its city.
	 */
	private BDLocation location;
	private User user;
	private String communityName, areaCode;

	/**
	 * Both stay null until startLocation runs, which is why onDestroy checks before unregistering.
	 */
	public LocationClient locationClient = null;
	public LocationReceiver locationListener;

	public static int setTotalPages(SearchCommunityActivity instance, int totalPages) {
		instance.totalPages = totalPages;
		return totalPages;
	}

	public static ProgressDialog setProgressDialog(SearchCommunityActivity instance, ProgressDialog progressDialog) {
		instance.progressDialog = progressDialog;
		return progressDialog;
	}

	public static EditText getSearchEdit(SearchCommunityActivity instance) {
		return instance.searchEdit;
	}

	public static String setCommunityName(SearchCommunityActivity instance, String communityName) {
		instance.communityName = communityName;
		return communityName;
	}

	public static void selectCommunity(SearchCommunityActivity instance, Community community) {
		instance.updateUserCommunity(community);
	}

	public static Community setRecommendedCommunity(SearchCommunityActivity instance, Community community) {
		instance.recommendedCommunity = community;
		return community;
	}

	public static String getCommunityName(SearchCommunityActivity instance) {
		return instance.communityName;
	}

	public static String setAreaCode(SearchCommunityActivity instance, String areaCode) {
		instance.areaCode = areaCode;
		return areaCode;
	}

	public static void queryNearCommunityFor(SearchCommunityActivity instance, BDLocation location) {
		instance.queryNearCommunity(location);
	}

	public static void startLocationFor(SearchCommunityActivity instance) {
		instance.startLocation();
	}

	public static void queryCommunitiesFor(SearchCommunityActivity instance, String code) {
		instance.queryCommunities(code);
	}

	public static List getCommunityList(SearchCommunityActivity instance) {
		return instance.communityList;
	}

	public static String getAreaCode(SearchCommunityActivity instance) {
		return instance.areaCode;
	}

	public static JazzyListView getListView(SearchCommunityActivity instance) {
		return instance.listView;
	}

	public static ProgressDialog getProgressDialog(SearchCommunityActivity instance) {
		return instance.progressDialog;
	}

	public static int getTotalPages(SearchCommunityActivity instance) {
		return instance.totalPages;
	}

	public static LinearLayout getNoResultLayout(SearchCommunityActivity instance) {
		return instance.noResultLayout;
	}

	public static int getCurrentPage(SearchCommunityActivity instance) {
		return instance.currentPage;
	}

	public static BDLocation getLocation(SearchCommunityActivity instance) {
		return instance.location;
	}

	// returns the current page, then advances it
	public static int nextPage(SearchCommunityActivity instance) {
		return instance.currentPage++;
	}

	public static SearchCommunityAdapter getAdapter(SearchCommunityActivity instance) {
		return instance.adapter;
	}

	public static Community getRecommendedCommunity(SearchCommunityActivity instance) {
		return instance.recommendedCommunity;
	}

	public static TextView getRecommendTextView(SearchCommunityActivity instance) {
		return instance.recommendTextView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handsearch_community);

		initViews();

		initTitleAndList();

		initListeners();
	}

	@Override
	protected void onDestroy() {
		// The location client exists only after startLocation has run, so a screen closed without
		// searching skips this step.
		if (null != locationClient) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_text);
		listView = (JazzyListView) findViewById(R.id.iv_searsh_list);
		noResultLayout = (LinearLayout) findViewById(R.id.no_searsh_result);
		recommendTextView = (TextView) findViewById(R.id.tv_tuijian_community);
	}

	private void initTitleAndList() {
		((TextView) findViewById(R.id.tv_main_title)).setText("搜索小区");
		// 设置是否需要加载和刷新效果
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new SearchCommunityAdapter(this);
		listView.setAdapter(adapter);

		searchEdit.setOnEditorActionListener(new SearchCommunityEditorListener(this));
	}

	private void initListeners() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);

		recommendTextView.setOnClickListener(this);

		listView.setOnItemClickListener(new SearchCommunityItemClickListener(this));
	}

	/**
	 * The scan span of 2000 ms asks for a fresh fix every two seconds until the client is stopped.
	 * Coordinates come in bd09ll, and address lookup is turned on so that the fix carries a city
	 * name.
	 */
	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(2000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		option.setOpenGps(true);

		locationListener = new LocationReceiver();
		locationClient = new LocationClient(this);

		locationClient.registerLocationListener(locationListener);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	private void queryAreaCode() {
		RequestParams requestParams = new RequestParams();
		// This requires location to be set first, so it is only called from LocationReceiver after
		// storing a fix.
		requestParams.add("cityname", location.getCity());
		ApiClient.post(this, "client/getAreaCode", requestParams, new SearchCommunityResponseHandler(this));
	}

	private void queryCommunities(String code) {
		RequestParams requestParams = new RequestParams();

		// For example, code "A1", name "park" and page 2 send
		// {"areaCode":"A1","communityName":"park","rows":10,"page":2}.
		requestParams.add("json", "{\"areaCode\":\"" + code + "\",\"communityName\":\"" + communityName + "\",\"rows\":"
				+ 10 + ",\"page\":" + currentPage + "}");
		ApiClient.post(this, "client/queryCommunityListByAreaCode", requestParams, new CommunitySearchHandler(this));
	}

	private void queryNearCommunity(BDLocation location) {
		RequestParams reqParams = new RequestParams();
		// Asks for a single row on the first page, around the fix's longitude and latitude and the
		// stored areaCode.
		String json = "{\"lon\":" + location.getLongitude() + "," + " \"lat\":" + location.getLatitude() + ","
				+ " \"areaCode\":" + areaCode + "," + "\"rows\":" + 1 + "," + "\"page\":" + 1 + "}";
		reqParams.add("json", json);
		ApiClient.post(getApplicationContext(), "client/selectNearCityCommunity", reqParams,
				new CurrentCommunityHandler(this));
	}

	/**
	 * Order matters here. The stored user is read and given the new community id and community
	 * before being serialised, then saved locally. HomeActivity starts before the server replies.
	 * A non-numeric community id throws NumberFormatException before anything is saved.
	 */
	private void updateUserCommunity(Community community) {
		user = UserPrefs.getUserInfo(this);
		user.setCommunityId(Long.parseLong(community.getCommunityId()));
		user.setCommunity(community);

		RequestParams requestParams = new RequestParams();
		// The parameters are built after both setters, so the request carries the newly chosen
		// community.
		requestParams.add("json", JSON.toJSONString(user));

		UserPrefs.writeUserInfo(this, user);

		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);

		ApiClient.post(this, "client/updateUser", requestParams, new StatusBroadcastHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_search:
			startLocation();
			break;
		case R.id.tv_tuijian_community:
			updateUserCommunity(recommendedCommunity);
			break;
		}
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		queryCommunities(areaCode);
	}

	@Override
	public void onLoadMore() {
		// currentPage is not changed here; the request uses whatever value it holds.
		if (currentPage < totalPages) {
			queryCommunities(areaCode);
		}
	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation loc) {
			// On a null fix, only a toast is shown and the client keeps running, so a later fix
			// can still arrive.
			if (null == loc) {
				DialogUtils.showLongToast(SearchCommunityActivity.this, "无法定位当前城市，请确认是否打开了定位权限");
			} else {
				location = loc;
				queryAreaCode();
				// Stopping after the first usable fix limits each press of the search button to
				// one area-code request.
				locationClient.stop();
			}
		}
	}
}
