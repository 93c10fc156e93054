/*
 * Lets the user pick a residential community by hand. After layout, a task is posted to the title
 * view. A location fix from LocationReceiver sends its city to the server for an area code, and
 * buildAreaButtons turns the places list into radio buttons and queries the first area's
 * communities page by page. Server replies and clicks are handled by separate handler and listener
 * classes built with this activity, and the static methods give outside code access to its private
 * fields and steps. Choosing a community saves it to the user locally and on the server, then
 * opens the home screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.CommunityListAdapter;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.Place;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.AreaButtonClickListener;
import unnamed.AreaCodeResponseHandler;
import unnamed.CityTreeResponseHandler;
import unnamed.CommunityItemClickListener;
import unnamed.CommunityListResponseHandler;
import unnamed.HandSelectLocationTask;
import unnamed.ApiClient;
import unnamed.UpdateUserResponseHandler;
import unnamed.UserPrefs;

public class HandSelectCommnuityActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
    /**
     * Public and null at first; onDestroy only unregisters the listener and stops the client once
     * it has been set.
     */
    public LocationClient locationClient = null;
    /**
     * 定位结果监听
     */
    public LocationReceiver locationListener;

    private RadioGroup areaGroup;
    private JazzyListView communityList;
    private CommunityListAdapter communityAdapter;
    /**
     * 1-based page number of the community list; totalPages stays 0 until set, so onLoadMore sends
     * nothing before then.
     */
    private int page = 1;
    private int totalPages = 0;
    /**
     * Area whose communities are queried; it is placed into the request JSON without quotes.
     */
    private String areaCode;

    private List<Place> places = new ArrayList<Place>();
    private List<Community> communities = new ArrayList<Community>();
    private User user;
    private String cityName;

    /** 供外部监听器访问的方法 */
    public static int setTotalPages(HandSelectCommnuityActivity activity, int totalPages) {
        activity.totalPages = totalPages;
        return totalPages;
    }

    public static String getCityName(HandSelectCommnuityActivity activity) {
        return activity.cityName;
    }

    public static String setCityName(HandSelectCommnuityActivity activity, String cityName) {
        activity.cityName = cityName;
        return cityName;
    }

    public static List setPlaces(HandSelectCommnuityActivity activity, List places) {
        activity.places = places;
        return places;
    }

    public static void selectCommunity(HandSelectCommnuityActivity activity, Community community) {
        activity.saveCommunity(community);
    }

    public static void buildAreaButtons(HandSelectCommnuityActivity activity) {
        activity.buildAreaButtons();
    }

    public static void loadCityTree(HandSelectCommnuityActivity activity, String areaCode) {
        activity.loadCityTree(areaCode);
    }

    public static String setAreaCode(HandSelectCommnuityActivity activity, String areaCode) {
        activity.areaCode = areaCode;
        return areaCode;
    }

    public static void resetButtonColors(HandSelectCommnuityActivity activity) {
        activity.resetButtonColors();
    }

    /**
     * Resets to the first page before querying, unlike the private loadCommunities, which sends
     * whatever page is current.
     */
    public static void loadCommunities(HandSelectCommnuityActivity activity) {
        activity.page = 1;
        activity.loadCommunities();
    }

    public static JazzyListView getCommunityList(HandSelectCommnuityActivity activity) {
        return activity.communityList;
    }

    public static int getPage(HandSelectCommnuityActivity activity) {
        return activity.page;
    }

    public static List getCommunities(HandSelectCommnuityActivity activity) {
        return activity.communities;
    }

    public static int getTotalPages(HandSelectCommnuityActivity activity) {
        return activity.totalPages;
    }

    public static CommunityListAdapter getCommunityAdapter(HandSelectCommnuityActivity activity) {
        return activity.communityAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_select);
        initViews();
        setupList();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before stopping so no further fixes reach this activity
        // once it is destroyed.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /** 初始化视图 */
    private void initViews() {
        ImageView ivLoading = (ImageView) findViewById(R.id.iv_pageload);
        AnimationHelper.startAnimation(ivLoading);
        areaGroup = (RadioGroup) findViewById(R.id.lv_group_qu);
        communityList = ((JazzyListView) findViewById(R.id.lv_list_communty));
    }

    /** 初始化小区列表 */
    private void setupList() {
        communityAdapter = new CommunityListAdapter(this);
        communityList.setAdapter(communityAdapter);
        communityList.setPullRefreshEnable(false);
        communityList.setPullLoadEnable(false);
        communityList.setXListViewListener(this);
        communityList.setOverScrollMode(XListView.OVER_SCROLL_NEVER);

        ((TextView) findViewById(R.id.tv_main_title)).setText("搜索小区");
        // post queues the task on the UI thread to run after onCreate returns, not during it.
        findViewById(R.id.tv_main_title).post(new HandSelectLocationTask(this));
    }

    /** 根据城市名获取地区代码 */
    private void requestAreaCode(String cityName) {
        RequestParams params = new RequestParams();
        params.add("cityname", cityName);
        ApiClient.post(this, "client/getAreaCode", params, new AreaCodeResponseHandler(this));
    }

    /** 通过地区编码列出所有地区 */
    private void loadCityTree(String areaCode) {
        RequestParams params = new RequestParams();
        // The code is spliced in unquoted, so a value such as 123 yields {"areaCode":123}; the
        // code must be numeric text to form a valid JSON number.
        params.add("json", "{\"areaCode\":" + areaCode + "}");
        ApiClient.post(this, "client/openCityTree", params, new CityTreeResponseHandler(this));
    }

    /** 构建地区的单选框组 */
    private void buildAreaButtons() {
        // cityName must be non-null here; its trimmed value stays the area code only when places
        // is empty, otherwise the first place's id replaces it.
        areaCode = cityName.trim();
        RadioButton radioButton = null;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < places.size(); i++) {
            radioButton = (RadioButton) layoutInflater.inflate(R.layout.custom_radiobutton_layout, null);
            radioButton.setText(places.get(i).getText());
            // Each place id must parse as an int, because it becomes the button's view id; a
            // non-numeric id throws NumberFormatException.
            radioButton.setId(Integer.parseInt(places.get(i).getId()));

            android.widget.RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(layoutParams);

            // The first place starts checked and highlighted, and its id is the area queried by
            // the loadCommunities call after the loop.
            if (i == 0) {
                areaCode = places.get(0).getId();
                radioButton.setChecked(true);
                radioButton.setTextColor(getResources().getColor(R.color.color_f711));
            }
            radioButton.setOnClickListener(new AreaButtonClickListener(this));
            areaGroup.addView(radioButton);
        }
        // Queries whatever page is current; the page counter is not reset here.
        loadCommunities();
    }

    /** 列出当前选择的区里的小区 */
    private void loadCommunities() {
        RequestParams params = new RequestParams();
        // Rows are fixed at 10 and page comes from the page counter; areaCode goes in unquoted, as in
        // loadCityTree.
        params.add("json", "{\"areaCode\":" + areaCode + ",\"rows\":10,\"page\":" + page + "}");
        ApiClient.post(this, "client/queryCommunityListByAreaCode", params, new CommunityListResponseHandler(this));
    }

    /** 初始化控件监听器 */
    private void bindListeners() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.ll1).setOnClickListener(this);
        communityList.setOnItemClickListener(new CommunityItemClickListener(this));
    }

    /** 保存小区信息到本地和服务器 */
    private void saveCommunity(Community community) {
        user = UserPrefs.getUserInfo(this);
        // The community id must be a numeric string, since it is parsed into a long.
        user.setCommunityId(Long.parseLong(community.getCommunityId()));
        user.setCommunity(community);
        RequestParams params = new RequestParams();
        params.add("json", JSON.toJSONString(user));
        UserPrefs.writeUserInfo(this, user);
        // The home screen is opened before the update request is even issued, so it never waits on
        // the server's reply.
        startActivity(new Intent(this, HomeActivity.class));
        ApiClient.post(this, "client/updateUser", params, new UpdateUserResponseHandler(this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCommunities();
    }

    @Override
    public void onLoadMore() {
        // With totalPages 3, calls at page 1 and 2 request pages 2 and 3; at page 3 nothing is
        // sent.
        if (page < totalPages) {
            page++;
            loadCommunities();
        }
    }

    /**
     * 定位结果回调
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a non-null fix is used; its city name starts the area code request, and the
            // client is then stopped so later fixes are ignored.
            if (location != null) {
                requestAreaCode(location.getCity());
                // 停止定位
                locationClient.stop();
            }
        }
    }

    /** 重置所有单选框的颜色为未选中色 */
    private void resetButtonColors() {
        // Every child of areaGroup must be a RadioButton for this cast; buildAreaButtons only adds
        // radio buttons.
        for (int i = 0; i < areaGroup.getChildCount(); i++)
            ((RadioButton) areaGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_26));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll1:
                // Request code 16 is the one matched in onActivityResult.
                startActivityForResult(new Intent(this, SearchCommunityActivity.class), 16);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when the search screen returns result 16 for request 16 is result 15 passed back to
        // this screen's caller and the screen closed; any other result leaves it open.
        if (resultCode == 16 && requestCode == 16) {
            setResult(15);
            finish();
        }
    }
}
