/*
 * Shows the user's located city and lets them continue to community selection; the located-city
 * row is enabled only when the fix reports 成都市, and a fixed 成都市 row is always offered. onCreate
 * loads the stored user and the isBack flag, builds the views and posts a LocationStarter on the
 * city label. Fixes arrive in CityLocationListener, which updates the label, enables or disables
 * the next row and asks the server for an area code. Choosing a city starts
 * SelectCommunityActivity for request 14, and any result that comes back closes this screen,
 * passing 13 upward when the child reported 14.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.HashMap;

import unnamed.LocationStarter;
import unnamed.LocateHandler;
import unnamed.AnimationHelper;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;

/**
 * 城市选择界面
 *
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView currentCityView;
	private LinearLayout nextLayout;
	private ImageView nextArrow;
	public LocationClient locationClient = null;
	public CityLocationListener locationListener;
	/**
	 * Set from the "isBack" extra, default false; when false the title bar has no back button and
	 * the hardware back key is swallowed.
	 */
	private boolean isBack = false;
	/**
	 * Public and not assigned anywhere in this class; onClick only moves on from the located city
	 * once it holds a non-empty code.
	 */
	public String areaCode;
	User user;
	
	/**
	 * Reused for each analytics event and cleared before every put, so only the user-name entry is
	 * sent.
	 */
	HashMap<String, String> eventParams = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		user = UserPrefs.getUserInfo(this);
		isBack = getIntent().getBooleanExtra("isBack",false);
		initViews();
		initTitleBar();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// Null until something assigns it, so a screen closed before location started skips this;
		// otherwise the listener is unregistered and the client stopped so no more fixes are
		// delivered to the finished activity.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}
	
	private void initViews() {
		currentCityView = (TextView) findViewById(R.id.tv_current_city);
		nextArrow = (ImageView) findViewById(R.id.iv_next);
		ImageView loadImage = (ImageView) findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(loadImage);
	}
	
	private void initTitleBar() {
		if (isBack) {
			findViewById(R.id.ll_actionbar_back).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_actionbar_back).setOnClickListener(this);
			((TextView)findViewById(R.id.tv_main_title)).setText("选择城市");
		} else {
			findViewById(R.id.ll_actionbar_back).setVisibility(View.GONE);
			((TextView)findViewById(R.id.tv_main_title_left)).setText("选择城市");
		}
		findViewById(R.id.tv_main_title_center).setVisibility(View.GONE);

		// Posting queues LocationStarter on the UI thread, so it runs after onCreate returns
		// rather than inside it; it receives the activity itself.
		currentCityView.post(new LocationStarter(this));
	}

	private void initListeners() {
		findViewById(R.id.ll_city_chengdu).setOnClickListener(this);
		nextLayout = (LinearLayout)findViewById(R.id.ll2);
		nextLayout.setOnClickListener(this);
	}

	private void requestAreaCode(String city) {
		LogUtils.i("yjp_getAreaCode:" + city);
		RequestParams params = new RequestParams();
		params.add("cityname", city);
		// The reply goes to LocateHandler with this activity; the city string is the fix's city
		// and district joined with no separator, e.g. city A and district B give AB.
		ApiClient.post(SelectCityActivity.this, "client/getAreaCode", params, new LocateHandler(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll2://下一步
				// A null or empty areaCode blocks this step.
				if(areaCode != null && !"".equals(areaCode)){
					eventParams.clear();
					eventParams.put("注册", user.getUserName());
					MobclickAgent.onEventValue(SelectCityActivity.this, "commit_city", eventParams, 1);
					Intent intent = new Intent(SelectCityActivity.this, SelectCommunityActivity.class);
					// The key is spelled "areacCode", which is exactly what
					// SelectCommunityActivity reads; the city name is whatever the label currently
					// shows.
					intent.putExtra("areacCode", areaCode);
					intent.putExtra("cityname", currentCityView.getText().toString());
					intent.putExtra("isSelectCity", true);
					// Request code 14 pairs with the check in onActivityResult.
					startActivityForResult(intent, 14);
				}
			break;
			case R.id.ll_city_chengdu://成都市
				eventParams.clear();
				eventParams.put("注册", user.getUserName());
				MobclickAgent.onEventValue(SelectCityActivity.this, "commit_city", eventParams, 1);
				Intent intent = new Intent(SelectCityActivity.this, SelectCommunityActivity.class);
				// Fixed area code sent without waiting for location or the server lookup.
				intent.putExtra("areacCode", "510105");
				intent.putExtra("cityname", "成都市");
				intent.putExtra("isSelectCity", true);
				startActivityForResult(intent, 14);
			break;
			case R.id.ll_actionbar_back://返回
				finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// SelectCommunityActivity answers 14 after its own child returned 15; passing 13 up
		// continues that chain of closes.
		if (resultCode == 14 && requestCode == 14){
			//返回选择城市界面
			setResult(13);
		}
		// Runs for every result, including a cancel, so returning from community selection always
		// closes this screen.
		finish();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕获back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isBack) {
				finish();
			}
			// Back is consumed either way; without isBack the key does nothing.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public class CityLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null
					&& location.getCity() != null) {
				// Comparison is on the trimmed name; any other city keeps the next row disabled
				// and gets a suffix on the label.
				if (location.getCity().trim().equals("成都市")) {
					// 只有成都市能点击
					nextLayout.setEnabled(true);
					nextArrow.setVisibility(View.VISIBLE);
					getCurrentCityView(SelectCityActivity.this).setText(location.getCity());
				} else {
					// 其他城市暂时不能点击
					nextLayout.setEnabled(false);
					nextArrow.setVisibility(View.GONE);
					getCurrentCityView(SelectCityActivity.this).setText(location.getCity() + "(即将开放)");
					getCurrentCityView(SelectCityActivity.this).setTextColor(getResources().getColor(R.color.color_b2));
				}
				// Runs for every non-null city, supported or not, and the client is stopped after
				// the first such fix.
				requestAreaCode(location.getCity() +
						location.getDistrict());
				locationClient.stop();
			} else {
				// A null fix or city does not stop the client here, so a later fix can still
				// replace this message.
				nextLayout.setEnabled(false);
				nextArrow.setVisibility(View.GONE);
				getCurrentCityView(SelectCityActivity.this).setText("定位失败，请确认是否打开了定位权限");
				getCurrentCityView(SelectCityActivity.this).setTextColor(getResources().getColor(R.color.color_b3));
				
				AnimationHelper.stopAnimation(findViewById(R.id.in_pagetload));
			}
		}
	}


	/**
	 * Static accessor exposing the private city label to code that holds an activity reference.
	 */
	public static TextView getCurrentCityView(SelectCityActivity activity) {
		return activity.currentCityView;
	}

}
