/*
 * Shows a paged list of events for one tag, or a recommended list when the launching intent has
 * extras without a "tagsID" key. loadData writes the title and posts a JSON string holding the
 * user's communityId, an optional tagsId, 10 rows and the current page. The post goes to one of
 * two endpoints, and ClassifyListPageResponseHandler receives the response along with this
 * activity. The handler reaches the list, adapter, page and page count through the static
 * accessors. Pull-to-refresh resets the page, and load-more advances it only while it is below
 * pageCount.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.ClassifyListBackListener;
import unnamed.ClassifyListItemClickListener;
import unnamed.ClassifyListPageResponseHandler;

/**
 * 分类列表页面
 * 
 */
public class ClassifyListActivity extends BaseActivity implements
        XListView.XListViewListener {

    private JazzyListView listView;
    private HomeListAdapter adapter;
    /**
     * Index into activities of the item the user opened. onActivityResult updates that entry, so
     * it must be set through setSelectedPosition before a detail screen returns. Otherwise it
     * defaults to 0.
     */
    private int selectedPosition;
    private View noDataView; // 如果无数据显示的视图

    private List<ActivityList> activities = new ArrayList<ActivityList>();
    private String tagsLabel = "";
    private String tagsId = "";
    /**
     * Stays true when the intent carries no extras bundle at all.
     */
    private boolean isTagList = true; // 是否标签列表
    private String title = "分类";

    /**
     * Page numbers start at 1. pageCount stays 0 until setPageCount is called, so onLoadMore does
     * nothing before that.
     */
    private int page = 1;
    private int pageCount = 0;
    private User user = new User();
    /**
     * Compared with the result code, not the request code. Any screen returning 4 triggers the
     * focus update.
     */
    private final int fixedCode = 4;

    public static int setSelectedPosition(ClassifyListActivity activity,
            int position) {
        activity.selectedPosition = position;
        return position;
    }

    public static List getActivities(ClassifyListActivity activity) {
        return activity.activities;
    }

    public static int setPageCount(ClassifyListActivity activity, int count) {
        activity.pageCount = count;
        return count;
    }

    public static JazzyListView getListView(ClassifyListActivity activity) {
        return activity.listView;
    }

    public static int getPage(ClassifyListActivity activity) {
        return activity.page;
    }

    public static HomeListAdapter getAdapter(ClassifyListActivity activity) {
        return activity.adapter;
    }

    public static View getNoDataView(ClassifyListActivity activity) {
        return activity.noDataView;
    }

    public static int getPageCount(ClassifyListActivity activity) {
        return activity.pageCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_classify_bak);

        // Replaces the default User with the stored one. Its communityId goes into every request.
        user = UserPrefs.getUserInfo(this);

        /**
         * noData view
         */
        noDataView = findViewById(R.id.nodata_view);

        /**
         * 加载框
         */
        ImageView loadImage = (ImageView) findViewById(R.id.iv_pageload);
        AnimationHelper.startAnimation(loadImage);

        /**
         * 判断是否标签列表
         */
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            // Only the presence of the "tagsID" key chooses between the tag list and the
            // recommended list. The title is read from the extras in both branches.
            if (mBundle.containsKey("tagsID")) {
                isTagList = true;
                tagsId = mBundle.getString("tagsID");
                title = mBundle.getString("title");
            } else {
                isTagList = false;
                title = mBundle.getString("title");
            }
        }

        /**
         * 初始化listView
         */
        listView = (JazzyListView) findViewById(R.id.lv_classify_items);
        listView.setPullRefreshEnable(true);
        // Load-more starts disabled, and only pull-to-refresh is enabled at creation.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 去除拉到底部的蓝色边框
        adapter = new HomeListAdapter(this, false);

        listView.setAdapter(adapter);

        /**
         * 分类查询数据
         */
        loadData();

        /**
         * 监听返回键
         */
        findViewById(R.id.iv_back).setOnClickListener(
                new ClassifyListBackListener(this));

        listView.setOnItemClickListener(new ClassifyListItemClickListener(this));
    }

    /**
     * 更新所选活动的关注状态
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
        case fixedCode:
            // A missing "focusCount" extra gives the default -1, and the cast stores -1. For
            // example, a returned long of 12 becomes focus count 12.
            activities.get(selectedPosition)
                    .setFocusCount((int) data.getLongExtra("focusCount", -1));
            activities.get(selectedPosition).setIsFocus(
                    data.getStringExtra("isFocus"));
            // The modified list is handed back to the adapter so the changed row is redrawn.
            adapter.setActivities(activities);
            break;
        default:
            break;
        }
    }

    /**
     * 请求数据
     */
    private void loadData() {

        /**
         * 添加标题
         */
        TextView titleTV = (TextView) findViewById(R.id.tv_main_title);
        // The title is rewritten on every load, including refreshes and next pages.
        titleTV.setText(title);

        /**
         * 设置请求数据
         */
        RequestParams params = new RequestParams();

        /**
         * 请求地址
         */
        String methodName = "";

        if (isTagList == false) {// 推荐列表
            // The JSON is built by concatenation. For communityId 5 on page 2 it reads
            // {"communityId":5,"rows":10,"page":2}.
            params.add(
                    "json",
                    "{" + "\"communityId\":" + user.getCommunityId() + ","
                            + "\"rows\":10,\"page\":" + page + "}");// 每页显示10条数据
            methodName = "client/recommendList";
        } else {// 标签列表
            params.add(
                    "json",
                    "{" + "\"communityId\":" + user.getCommunityId() + ","
                            + " \"tagsId\":" + tagsId + ","
                            + "\"rows\":10,\"page\":" + page + "}");
            methodName = "client/eventList";
        }

        ApiClient.post(getApplicationContext(), methodName, params,
                new ClassifyListPageResponseHandler(this));

    }

    @Override
    public void onRefresh() {
        // Refresh always goes back to the first page.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // For example, with page 2 and pageCount 3, page 3 is loaded. At page 3 further load-more
        // calls do nothing.
        if (page < pageCount) {
            page++;
            loadData();
        }
    }

}
