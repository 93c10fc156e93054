/*
 * Lets a user pick a community near their location and saves it to their profile. onCreate reads
 * the area code and isSelectCity extras; every onResume reloads the stored user, redraws the title
 * bar and starts a fresh location client, which onPause stops. The first non-null fix in
 * CommunityLocationListener either posts two nearby-community queries with the known area code or
 * first asks the server for the area code of the located city. The handlers and item listener
 * receive this activity, and the static accessors at the end expose its private fields and loaders
 * to code outside the class; the static mode decides whether the confirm button submits the
 * selected community or opens manual search.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.CommunityAdapter;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.User;
import com.taltato.app.view.ListViewExpanded;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SelectCommunityItemClickListener;
import unnamed.SubmitCommunityHandler;
import unnamed.CommunityLocateHandler;
import unnamed.NearbyCommunityHandler;
import unnamed.CommunityListHandler;
import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.DialogUtils;

/**
 * 社区选择界面
 *
 */
public class SelectCommunityActivity extends BaseActivity implements View.OnClickListener{

	private TextView recommendView;
	private ImageView searchButton;
	private TextView emptyView;
	/**
	 * Replaced wholesale through setCommunities, and getCommunities hands out this same list
	 * object.
	 */
	private List<Community> communities = new ArrayList<Community>();
	private ListViewExpanded communityList;
	public LocationClient locationClient = null;
	public CommunityLocationListener locationListener;
	private RelativeLayout communityLayout;
	private TextView cityView;
	private LinearLayout currentCityLayout;
	/**
	 * Starts from the "areacCode" extra and may be replaced through setAreaCode; it is pasted
	 * unquoted into the query JSON.
	 */
	private String areaCode;
	private boolean isSelectCity = false;
	// 标记选择模式：0地图推荐 1手动选择
	private static int mode = 0;
	// 当前选中的社区
	private Community selectedCommunity;
	private CommunityAdapter adapter;
	/**
	 * Null until onResume; initTitleBar and submit dereference it, so both rely on UserPrefs
	 * returning a user.
	 */
	private User user = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_community);
		areaCode = getIntent().getStringExtra("areacCode");
		isSelectCity = getIntent().getBooleanExtra("isSelectCity",false);
		initViews();
		initListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on each resume so a user saved by other screens while this one was paused is
		// picked up.
		user = UserPrefs.getUserInfo(SelectCommunityActivity.this);
		// initTitleBar also calls startLocation, so each resume creates a new client and listener,
		// replacing the ones onPause stopped.
		initTitleBar();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping on pause means a screen left before its first fix never gets one; the next
		// resume starts over.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}

	private void initViews() {
		recommendView = (TextView) findViewById(R.id.tv_tuijan);//确认按钮
		searchButton = (ImageView) findViewById(R.id.iv_actionbar_right);//搜索按钮
		emptyView = (TextView)findViewById(R.id.tv_nocommunity);//无数据显示view
		communityLayout = (RelativeLayout) findViewById(R.id.ll2);//切换城市栏
		cityView = (TextView) findViewById(R.id.tv_current_city);//当前选中的城市textview
		currentCityLayout = (LinearLayout)findViewById(R.id.ll_current_city);
		communityList = (ListViewExpanded) findViewById(R.id.lv_adjunct_list);//附近的社区listview
		ImageView loadImage = (ImageView) findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(loadImage);
		
		adapter = new CommunityAdapter(this);
		communityList.setAdapter(adapter);
		
		// Hidden here when not reached from city selection, but initTitleBar, run on every resume,
		// sets this layout's visibility again from the user's community id.
		if (!isSelectCity) {
			communityLayout.setVisibility(View.GONE);
		}
		
	}

	private void initTitleBar() {
		((TextView)findViewById(R.id.tv_main_title)).setText("选择社区");
		searchButton.setImageBitmap(BitmapFactory.decodeResource(SelectCommunityActivity.this.getResources(), R.drawable.search_icon));
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
		// An id of 0 or more shows the city switch row and makes it clickable; null or a negative
		// id such as -1 hides both rows.
		if(user.getCommunityId() != null && user.getCommunityId() >= 0){
			communityLayout.setVisibility(View.VISIBLE);
			currentCityLayout.setVisibility(View.VISIBLE);
			currentCityLayout.setOnClickListener(this);
		}else{
			communityLayout.setVisibility(View.GONE);
			currentCityLayout.setVisibility(View.GONE);
		}
		// The label comes from the extra on every resume, not from the last fix; it may be null
		// and is overwritten by the listener when the extra is empty.
		cityView.setText(getIntent().getStringExtra("cityname"));
		startLocation();
	}
	
	private void initListeners() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		// 确认提交按钮
		recommendView.setOnClickListener(this);
		communityList.setOnItemClickListener(new SelectCommunityItemClickListener(this));

	}
	
	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(2000);// 设置发起定位请求的间隔时间(ms)
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(false);// 返回的定位结果不包含手机机头的方向
		option.setOpenGps(true);
		locationListener = new CommunityLocationListener();
		locationClient = new LocationClient(SelectCommunityActivity.this);
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		locationClient.setLocOption(option);
		// With the 2000 ms scan span the client keeps delivering fixes until the listener calls
		// stop.
		locationClient.start();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_current_city://切换城市
			intent = new Intent(this, SelectCityActivity.class);
			intent.putExtra("isBack", true);
			startActivity(intent);
			// When this screen was itself opened from city selection it stays underneath;
			// otherwise it closes and the new city screen takes over.
			if (!isSelectCity) {
				finish();
			}
			break;
		case R.id.ib_back://返回
			finish();
			break;
		case R.id.iv_actionbar_right://搜索按钮
			intent = new Intent(this, HandSelectCommnuityActivity.class);
			// Request 15 pairs with onActivityResult, which treats a 15 result as a completed
			// manual choice.
			startActivityForResult(intent, 15);
			break;
		case R.id.tv_tuijan:// 确认按钮
			// mode is static, so its value is shared by every instance and outlives this activity;
			// values other than 0 and 1 make the button do nothing.
			switch (mode) {
			case 0: // 算法推荐
				// With nothing selected yet, the click is ignored.
				if (selectedCommunity != null) {
					submit(selectedCommunity);
				}
				break;
			case 1: // 手动选择
				intent = new Intent(this, HandSelectCommnuityActivity.class);
				startActivityForResult(intent, 15);
				break;
			}
			break;
		}
	}
	
	public void submit(Community item) {
		HashMap<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("活动名称", user.getUserName());
		MobclickAgent.onEventValue(SelectCommunityActivity.this, "commit_community", eventParams, 1);
		// parseLong throws NumberFormatException if the community id is not a decimal number,
		// before anything is saved.
		user.setCommunityId(Long.parseLong(item.getCommunityId()));
		user.setCommunity(item);
		// 更改信息
		RequestParams params = new RequestParams();
		// The JSON is taken after the new community is set, so the server receives the updated
		// user.
		params.add("json", JSON.toJSONString(user));
		
		// The user is saved locally and HomeActivity started before the update request is sent, so
		// navigation does not wait for the answer that SubmitCommunityHandler receives.
		UserPrefs.writeUserInfo(SelectCommunityActivity.this, user);
		
		Intent intent = new Intent(SelectCommunityActivity.this, HomeActivity.class);
		startActivity(intent);
		
		ApiClient.post(SelectCommunityActivity.this, "client/updateUser", params, new SubmitCommunityHandler(this));
	}

	// 根据城市名称定位切换城市时，定位返回城市名称，请求areaCode
	private void requestAreaCodeForLocation(final String city,
			final BDLocation location) {
		RequestParams params = new RequestParams();
		params.add("cityname", city);

		// The fix is passed along with the activity to CommunityLocateHandler; the city string is
		// city plus district, or 成都市 alone in the fallback.
		ApiClient.post(SelectCommunityActivity.this, "client/getAreaCode", params, new CommunityLocateHandler(this,location));
	}
	
	private void loadNearCityCommunity(BDLocation location) {
		RequestParams params = new RequestParams();
		// The JSON is built by concatenation: lon 1.5, lat 2.5 and areaCode 510105 give
		// {"lon":1.5, "lat":2.5, "areaCode":510105,"rows":1,"page":1}; a null areaCode becomes the
		// bare word null.
		params.add(
				"json",
				"{\"lon\":" + location.getLongitude()
						+ ", \"lat\":" + location.getLatitude() 
						+ ", \"areaCode\":" + areaCode
						+ ",\"rows\":1,\"page\":1" + "}");
		// Posted with the application context rather than the activity and asks for a single row;
		// the reply goes to NearbyCommunityHandler.
		ApiClient.post(
				getApplicationContext(), "client/selectNearCityCommunity", params,
				new NearbyCommunityHandler(this));
	}
	private void loadNearCommunities(BDLocation location) {
		RequestParams params = new RequestParams();
		// Same body as loadNearCityCommunity but with rows 4, sent to a different endpoint and
		// answered through CommunityListHandler.
		params.add(
				"json",
				"{\"lon\":" + location.getLongitude()
						+ ", \"lat\":" + location.getLatitude() 
						+ ", \"areaCode\":" + areaCode
						+ ",\"rows\":4,\"page\":1" + "}");
		ApiClient.post(
				getApplicationContext(), "client/selectNearCommunity", params,
				new CommunityListHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 15/15 pair closes this screen with 14, which SelectCityActivity turns into 13;
		// other results leave it open.
		if (resultCode == 15 && 
				requestCode == 15) {
			setResult(14);
			finish();
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always closes here, unlike SelectCityActivity where it depends on isBack.
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public class CommunityLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix only shows a toast; the client keeps running, so a later fix can still be
			// handled.
			if (location == null) {
				DialogUtils.showLongToast(SelectCommunityActivity.this, 
						"无法定位当前城市，请确认是否打开了定位权限");
			} else {
				// A non-empty cityname extra means this screen was given a city, so both queries
				// run at once with the received area code.
				if(getIntent().getStringExtra("cityname") != null
						&& !"".equals(getIntent().getStringExtra("cityname"))){
					//如果当前城市不为空，直接请求返回的地址
					loadNearCommunities(location);
					loadNearCityCommunity(location);
				}else{
					// Without a city from the intent, the located city is shown and its area code
					// looked up first.
					if(location.getCity() != null
						&& !"".equals(location.getCity())){
						cityView.setText(location.getCity());
						requestAreaCodeForLocation(location.getCity() + location.getDistrict(),
								location);
					}else{
						//通过定位接口请求的城市名为空
						DialogUtils.showLongToast(SelectCommunityActivity.this, 
								"无法定位当前城市，请确认是否打开了定位权限");
						//请求成都市
						cityView.setText("成都市");
						// Fallback: an empty located city is replaced by 成都市 for the lookup, still
						// passing the fix along.
						requestAreaCodeForLocation("成都市", location);
					}
				}
				// Reached in every branch of a non-null fix, so only the first such fix is
				// handled.
				locationClient.stop();
			}
		}
	}

	/**
	 * Static setter that lets other code switch the confirm behavior; it returns the value passed
	 * in.
	 */
	public static int setMode(int i) {
		mode = i;
		return i;
	}

	public static Community setSelectedCommunity(
			SelectCommunityActivity selectCommunityActivity,
			Community community) {
		selectCommunityActivity.selectedCommunity = community;
		return community;
	}

	public static String setAreaCode(
			SelectCommunityActivity selectCommunityActivity, String areaCode) {
		selectCommunityActivity.areaCode = areaCode;
		return areaCode;
	}

	/**
	 * Returns the live list, so a caller's changes act on this activity's field directly.
	 */
	public static List getCommunities(
			SelectCommunityActivity selectCommunityActivity) {
		return selectCommunityActivity.communities;
	}

	public static List setCommunities(
			SelectCommunityActivity selectCommunityActivity,
			List communities) {
		selectCommunityActivity.communities = communities;
		return communities;
	}

	/**
	 * Static bridges to the private loaders for code holding an activity reference.
	 */
	public static void loadNearCommunities(
			SelectCommunityActivity selectCommunityActivity,
			BDLocation location) {
		selectCommunityActivity.loadNearCommunities(location);
	}
	public static void loadNearCityCommunity(
			SelectCommunityActivity selectCommunityActivity,
			BDLocation location) {
		selectCommunityActivity.loadNearCityCommunity(location);
	}

	public static TextView getRecommendView(
			SelectCommunityActivity selectCommunityActivity) {
		return selectCommunityActivity.recommendView;
	}

	public static Community getSelectedCommunity(
			SelectCommunityActivity selectCommunityActivity) {
		return selectCommunityActivity.selectedCommunity;
	}

	public static ListViewExpanded getCommunityList(
			SelectCommunityActivity selectCommunityActivity) {
		return selectCommunityActivity.communityList;
	}

	public static TextView getEmptyView(
			SelectCommunityActivity selectCommunityActivity) {
		return selectCommunityActivity.emptyView;
	}

	public static CommunityAdapter getAdapter(
			SelectCommunityActivity selectCommunityActivity) {
		return selectCommunityActivity.adapter;
	}


}
