/*
 * Lets the user pick a nearby place: a Baidu location fix is taken on every resume, and the first
 * fix triggers a nearby POI search for the stored keyword. Results go to
 * ChoosePlacePoiResultListener, and the user can also start a search by hand through search(). The
 * activity's private state (dialog, keyword, places, location, list) is reached by the separate
 * listener classes only through the static accessors at the end. Calls must follow the lifecycle:
 * onCreate builds poiSearch, onResume starts locating, onPause stops the client, and onDestroy
 * releases poiSearch.
 */
package com.taltato.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.taltato.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DialogUtils;
import unnamed.ChoosePlaceSearchListener;
import unnamed.ChoosePlaceItemClickListener;
import unnamed.ChoosePlaceBackListener;
import unnamed.ChoosePlacePoiResultListener;

public class ChoosePlaceActivity extends BaseActivity {

    private ListView placeList;
    private TextView statusText;
    private BDLocation location;
    private EditText searchInput;
    private ProgressDialog progressDialog;
    /**
     * Rows for the place list. Other classes reach it only through getPlaces, which returns it as
     * a raw ArrayList.
     */
    private ArrayList<HashMap<String, String>> places = new ArrayList<HashMap<String, String>>();
    /**
     * Keyword for the automatic search run on a location fix. A later setKeyword call changes what
     * the next fix searches for, but search(String) uses its own argument instead.
     */
    private String keyword = "餐饮";

    private PoiSearch poiSearch;
    /**
     * Handles the results of every nearby search issued through poiSearch, whether automatic or
     * manual. It is registered in onCreate.
     */
    OnGetPoiSearchResultListener poiResultListener = new ChoosePlacePoiResultListener(
            this);

    /**
     * baidu location
     */
    public LocationClient locationClient = null;
    public LocationReceiver locationReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the layout is inflated and before PoiSearch is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_choose_place);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);

        placeList = (ListView) findViewById(R.id.lv_place);
        statusText = (TextView) findViewById(R.id.tv_text);
        searchInput = (EditText) findViewById(R.id.et_key_word);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new LocationClient and new listeners are created on every resume, so each return to
        // this screen takes a fresh fix and runs a fresh automatic search.
        startLocating();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The client started in onResume is stopped here; the next resume starts a new one.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
    }

    /**
     * Builds the location options, attaches the view listeners and starts a new LocationClient
     * that reports to a new LocationReceiver. Both are stored in fields so onPause can unregister
     * and stop them.
     */
    private void startLocating() {

        // init baidu location option
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 定位模式：高精度
        option.setCoorType("bd09ll");
        // 返回的定位结果坐标系：bd09ll
        option.setScanSpan(2000);
        // 定位请求间隔2000ms
        option.setIsNeedAddress(true);
        // 需要地址信息
        option.setNeedDeviceDirect(false);
        // 不需要设备方向结果
        option.setOpenGps(true);// 使用gps

        // The view listeners are set again on each resume. Each setter replaces the previous
        // listener, so they do not pile up.
        searchInput.setOnEditorActionListener(new ChoosePlaceSearchListener(
                this));

        locationReceiver = new LocationReceiver();
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        locationClient.setLocOption(option);
        locationClient.start();

        placeList.setOnItemClickListener(new ChoosePlaceItemClickListener(this));

        findViewById(R.id.iv_back).setOnClickListener(
                new ChoosePlaceBackListener(this));
    }

    /**
     * Runs the same nearby query as the automatic one, but with the given keyword. The keyword
     * field is left unchanged.
     */
    public void search(String keyword) {
        // location stays null until the receiver gets its first non-null fix, so an early search
        // only shows a toast.
        if (location == null) {
            DialogUtils.showLongToast(this, "定位成功后才能查询...");
        } else {
            // Searches within a 1000 m radius of the last fix and asks for page number 1, with at
            // most 50 results per page.
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(location.getLatitude(), location
                            .getLongitude())).radius(1000).keyword(keyword)
                    .pageCapacity(50).pageNum(1));
        }
    }

    /**
     * 实现定位回调监听
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // On a null fix the client is not stopped, so later periodic callbacks can still
            // deliver a location.
            if (location == null) {
                DialogUtils.showLongToast(ChoosePlaceActivity.this,
                        "无法定位当前城市，请确认是否打开了定位权限");
                return;
            }

            // The fix is stored so that search() can use it after the client has been stopped.
            ChoosePlaceActivity.this.location = location;

            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
            }

            // The client is stopped before the query, which limits each resume to one automatic
            // search. onPause will stop it again without harm.
            locationClient.stop();
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(
                            new LatLng(location.getLatitude(), location
                                    .getLongitude())).radius(1000)
                    .keyword(keyword).pageCapacity(50).pageNum(1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch is released here, so no search may run after destruction.
        poiSearch.destroy();
    }

    /**
     * Static accessors used by the listener classes. The setters return the value they assigned.
     */
    public static ProgressDialog setProgressDialog(
            ChoosePlaceActivity activity, ProgressDialog pd) {
        activity.progressDialog = pd;
        return pd;
    }

    public static EditText getSearchInput(ChoosePlaceActivity activity) {
        return activity.searchInput;
    }

    public static String setKeyword(ChoosePlaceActivity activity,
            String keyWord) {
        activity.keyword = keyWord;
        return keyWord;
    }

    public static String getKeyword(ChoosePlaceActivity activity) {
        return activity.keyword;
    }

    public static ProgressDialog getProgressDialog(ChoosePlaceActivity activity) {
        return activity.progressDialog;
    }

    public static ArrayList getPlaces(ChoosePlaceActivity activity) {
        return activity.places;
    }

    public static BDLocation getLocation(ChoosePlaceActivity activity) {
        return activity.location;
    }

    public static ListView getPlaceList(ChoosePlaceActivity activity) {
        return activity.placeList;
    }

}
