/*
 * Lists the events published by one business user, ten rows per page. onCreate starts the
 * page-load animation and reads "userId", "ispay" (default -1) and "title" from the intent.
 * onResume and pull-to-refresh post the current page to "client/businessPublishEventList", and
 * BusinessEventLoadHandler receives the result. The static accessors give outside code the list
 * view, page, empty-data view, adapter, event list and total page count. onLoadMore advances the
 * page only while it is below totalPages.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.BusinessEventItemClickListener;
import unnamed.BusinessEventLoadHandler;
import unnamed.LogUtils;

/**
 * 商户发布活动
 */
public class BusinessEventActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
    private TextView titleText;
    private JazzyListView listView;
    private View noDataView;
    private HomeListAdapter adapter;
    private String userId;
    /**
     * Pages are 1-based, and onRefresh resets the page to 1.
     */
    private int page = 1;
    /**
     * Stays 0 until setTotalPages is called. While it is 0, onLoadMore does nothing.
     */
    private int totalPages = 0;
    private List<ActivityList> events = new ArrayList<ActivityList>();   //活动列表
    private int payFilter;//isPay 参数

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        AnimationHelper.startAnimation((ImageView)findViewById(R.id.iv_pageload));
        titleText = (TextView) findViewById(R.id.tv_main_title);
        listView = (JazzyListView) findViewById(R.id.jlv_event_list);
        // Pull-to-load-more starts disabled. Only pull-to-refresh is active at first.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noDataView = findViewById(R.id.nodata_view);

        userId = getIntent().getStringExtra("userId"); //获取用户ID
        payFilter = getIntent().getIntExtra("ispay",-1);
        titleText.setText(getIntent().getStringExtra("title"));
        adapter = new HomeListAdapter(this, false);
        listView.setAdapter(adapter);
        setListtener();

    }
    //点击事件
    public void setListtener() {
        findViewById(R.id.ll_actionbar_back).setOnClickListener(this);
        listView.setOnItemClickListener(new BusinessEventItemClickListener(this));
    }

    public void onResume() {
        super.onResume();
        // Every resume requests the page currently stored, which after a load-more is not
        // necessarily page 1.
        requestEvents();
    }

    /** 获取发布活动，参数：当前用户id*/
    private void requestEvents() {
        RequestParams params = new RequestParams();
        // The JSON has unquoted keys, and only userId is quoted. Page 2, userId "7" and payFilter
        // -1 give {rows:10,page:2,userId:"7",isPay:-1}.
        params.add("json", "{rows:10,page:" + page + ",userId:\"" + userId + "\",isPay:" + payFilter + "}");
        LogUtils.i("businessEv----->>>>userID" + userId);
        ApiClient.post(this, "client/businessPublishEventList", params, new BusinessEventLoadHandler(this));
    }


    public static JazzyListView getListView(BusinessEventActivity context) {
        return context.listView;
    }

    public static int getPage(BusinessEventActivity context) {
        return context.page;
    }

    public static View getNoDataView(BusinessEventActivity context) {
        return context.noDataView;
    }

    /**
     * Replaces the whole event list with the raw List passed in and returns it.
     */
    public static List setEvents(BusinessEventActivity context, List events) {
        context.events = events;

        return events;
    }

    public static List getEvents(BusinessEventActivity context) {
        return context.events;
    }

    public static HomeListAdapter getAdapter(BusinessEventActivity context) {
        return context.adapter;
    }

    public static int setTotalPages(BusinessEventActivity context, int totalPages) {
        context.totalPages = totalPages;
        return totalPages;
    }

    public static int getTotalPages(BusinessEventActivity context) {
        return context.totalPages;
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestEvents();
    }

    @Override
    public void onLoadMore() {
        // With page 2 and totalPages 3, this requests page 3. At page 3 a later load-more does
        // nothing.
        if (page < totalPages) {
            page++;
            requestEvents();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar back view is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.ll_actionbar_back:
                finish();
                break;
        }
    }
}
