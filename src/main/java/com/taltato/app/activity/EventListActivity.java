/*
 * Shows a pull-to-refresh list of events. The endpoint and refresh style come from the launching
 * intent's "type" extra (1, 2 or 3). Each request posts a JSON paging query built from the user's
 * community id, the current page, an optional sort value and, once known, the device location.
 * onCreate wires the views and sends the first request. The response handler, item-click, sort and
 * filter listeners are separate classes; they read and update page, maxPage, sortType, the list,
 * the adapter and the empty view through the static accessors. For type 3 a location client starts
 * first, and each fix is stored and triggers a reload.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.dialog.SelectSortDialog;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.DialogUtils;
import unnamed.EventListFilterListener;
import unnamed.EventListItemClickListener;
import unnamed.EventListPageResponseHandler;
import unnamed.EventListSortListener;
import unnamed.ApiClient;
import unnamed.UserPrefs;

/**
 * 功能描述:活动列表
 *
 */
public class EventListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    // 推荐Type为1
    // 互动Type为2
    // 附近Type为3
    private final int nearbyType = 3;

    /**
     * Set in setupRequestByType from the type extra and left unset for any other type;
     * requestEventList posts to it every time.
     */
    private String requestUrl;

    // 下拉刷新类型
    private int refreshType;

    private JazzyListView listView;

    private View noDataView;

    private HomeListAdapter adapter;

    // 头部标题TextView
    private TextView titleView;

    // 头部右上角的TextView
    private TextView rightView;

    /**
     * Empty string means no sort. Any other value is spliced unquoted into the JSON as the "sort"
     * field, so it must already be a valid JSON value such as a number.
     */
    private String sortType = "";

    /**
     * Index into activities of the row that onActivityResult patches; it must still be a valid
     * index when the result arrives.
     */
    private int activityPosition;

    /**
     * Created only for type 3 in startLocating; otherwise null, which onDestroy checks.
     */
    public LocationClient locationClient = null;

    public LocationReceiver locationReceiver;

    /**
     * Latest fix from LocationReceiver; while it is null, requests carry no lon or lat.
     */
    private BDLocation location = null;

    /**
     * Page count stored through setMaxPage. It is 0 until then, so onLoadMore does nothing before
     * the first response.
     */
    private int maxPage = 0;

    /**
     * 1-based page sent with the next request; reset to 1 on refresh and when the sort dialog
     * opens.
     */
    private int page = 1;

    public User user;

    /**
     * The same list is handed out through getActivities, and onActivityResult changes its entries
     * in place.
     */
    private List<ActivityList> activities = new ArrayList<ActivityList>();

    /**
     * These static accessors let listener and handler classes outside this activity reach its
     * private state; each setter returns the value it stores.
     */
    public static int setActivityPosition(EventListActivity activity, int activityPosition) {
        activity.activityPosition = activityPosition;
        return activityPosition;
    }

    public static String setSortType(EventListActivity activity, String sortType) {
        activity.sortType = sortType;
        return sortType;
    }

    public static List<ActivityList> getActivities(EventListActivity activity) {
        return activity.activities;
    }

    public static int setMaxPage(EventListActivity activity, int maxPage) {
        activity.maxPage = maxPage;
        return maxPage;
    }

    public static JazzyListView getListView(EventListActivity activity) {
        return activity.listView;
    }

    public static int getPage(EventListActivity activity) {
        return activity.page;
    }

    public static int getMaxPage(EventListActivity activity) {
        return activity.maxPage;
    }

    public static View getNoDataView(EventListActivity activity) {
        return activity.noDataView;
    }

    public static HomeListAdapter getAdapter(EventListActivity activity) {
        return activity.adapter;
    }

    public static TextView getTitleView(EventListActivity activity) {
        return activity.titleView;
    }

    /**
     * Re-sends the request with the current page, sort and location.
     */
    public static void reloadEvents(EventListActivity activity) {
        activity.requestEventList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 3 is handled, and data is read without a null check, so that result must
        // carry an intent. focusCount is read as a long, narrowed to int, and defaults to -1 when
        // absent.
        switch (resultCode) {
            case 3: {
                activities.get(activityPosition).setFocusCount((int) data.getLongExtra("focusCount", -1));
                activities.get(activityPosition).setIsFocus(data.getStringExtra("isFocus"));
                // Hands the same list back to the adapter so the changed row is redrawn.
                adapter.setActivities(activities);
            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        AnimationHelper.startAnimation((ImageView)findViewById(R.id.iv_pageload));
        titleView = (TextView) findViewById(R.id.tv_main_title_center);
        titleView.setText(getIntent().getStringExtra("title"));
        // Must run before setPullRefreshEnable and requestEventList, because it sets refreshType
        // and requestUrl; for type 3 it also starts locating.
        setupRequestByType();
        rightView = (TextView) findViewById(R.id.iv_sort_right);
        listView = (JazzyListView) findViewById(R.id.jlv_event_list);
        noDataView = findViewById(R.id.nodata_view);
        noDataView.setVisibility(View.GONE);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true, refreshType);
        listView.setXListViewListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new HomeListAdapter(this, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EventListItemClickListener(this));
        if (getIntent().getBooleanExtra("hasRight", false)) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(this);
        }
        findViewById(R.id.ib_back).setOnClickListener(this);
        // The user must be loaded before requestEventList, which reads its community id in every
        // branch except type 1 without a location.
        user = UserPrefs.getUserInfo(this);
        // For type 3 this first request still has no coordinates, because location stays null
        // until the first fix.
        requestEventList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the nearby list reloads on resume, and only after a fix exists.
        if (nearbyType == getIntent().getIntExtra("type", 0)) {
            if (null != location) {
                requestEventList();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered and the client stopped so that no location callback reaches
        // a destroyed activity.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds the JSON body by string concatenation with rows fixed at 10. With a location it
     * always adds lon and lat. Without one, type 1 sends only rows and page, and other types add
     * communityId and the optional sort.
     */
    private void requestEventList() {
        RequestParams params = new RequestParams();
        if (null != location) {
            if ("".equals(sortType)) {
                // Example: communityId 7, page 2 and no sort give
                // {"communityId":7,"rows":10,"page":2,"lon":…,"lat":…}.
                params.add("json", "{\"communityId\":" + user.getCommunityId() + ",\"rows\":10," + "\"page\":" + page
                        + "," + "\"lon\":" + location.getLongitude() + "," + "\"lat\":" + location.getLatitude() + "}");
            } else {
                params.add("json",
                        "{\"communityId\":" + user.getCommunityId() + ",\"rows\":10," + "\"page\":" + page + ","
                                + "\"sort\":" + sortType + "," + "\"lon\":" + location.getLongitude() + "," + "\"lat\":"
                                + location.getLatitude() + "}");
            }
        } else {
            if (1 != getIntent().getIntExtra("type", 0)) {
                if ("".equals(sortType)) {
                    params.add("json",
                            "{\"communityId\":" + user.getCommunityId() + ",\"rows\":10,\"page\":" + page + "}");
                } else {
                    params.add("json", "{\"communityId\":" + user.getCommunityId() + ",\"rows\":10," + "\"page\":" + page
                            + "," + "\"sort\":" + sortType + "}");
                }
            } else {
                if (1 == getIntent().getIntExtra("type", 0)) {
                    params.add("json", "{\"rows\":10,\"page\":" + page + "}");
                }
            }
        }
        // The response goes to EventListPageResponseHandler, which receives this activity to
        // update its state.
        ApiClient.post(this, requestUrl, params, new EventListPageResponseHandler(this));
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        page = 1;
        requestEventList();
    }

    @Override
    public void onLoadMore() {
        // Keeps page within maxPage; for example, on page 3 of 3 no request is sent.
        if (page < maxPage) {
            page += 1;
            requestEventList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                finish();
            }
                break;
            case R.id.iv_sort_right: {
                final SelectSortDialog sortDialog = new SelectSortDialog(this);
                sortDialog.setCanceledOnTouchOutside(true);
                // For types 3 and 2 the page resets to 1 before the dialog shows, so the re-sorted
                // list starts from the first page. Type 1 sets no items on the dialog.
                if (nearbyType == getIntent().getIntExtra("type", 0)) {
                    page = 1;
                    // Type 3 offers three sort options handled by EventListSortListener, while
                    // type 2 offers four filter options handled by EventListFilterListener.
                    sortDialog.setItem(new String[] { "人气最高", "互动任务", "默认排序" }, new EventListSortListener(this, sortDialog));
                }
                if (2 == getIntent().getIntExtra("type", 0)) {
                    page = 1;
                    sortDialog.setItem(new String[] { "任务进行中", "正在抢名额", "人气最高", "默认排序" }, new EventListFilterListener(this, sortDialog));
                }
                sortDialog.show();
            }
                break;
            default:
                break;
        }
    }

    private void setupRequestByType() {
        // Types outside 1–3 leave requestUrl null and refreshType 0.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1: {
                requestUrl = "client/monthRecommendEvent";
                refreshType = 4;
            }
                break;
            case 2: {
                requestUrl = "client/interactionEventList";
                refreshType = 5;
            }
                break;
            case 3: {
                startLocating();
                requestUrl = "client/nearEventList";
                refreshType = 6;
            }
                break;
        }
    }

    private void startLocating() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's latitude/longitude system; these are the coordinates sent as lon and
        // lat.
        option.setCoorType("bd09ll");
        // The 2000 ms span asks for periodic fixes, but the receiver stops the client after its
        // first callback.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        locationReceiver = new LocationReceiver();
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * On each callback a null location shows a toast; otherwise the fix is stored and the list
     * reloaded. In both cases the client is then stopped.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                DialogUtils.showToast(EventListActivity.this, "获取不到你位置");
            } else {
                // Qualified because the parameter shadows the outer field.
                EventListActivity.this.location = location;
                reloadEvents(EventListActivity.this);
            }
            locationClient.stop();// 停止定位服务
        }

    }

}
