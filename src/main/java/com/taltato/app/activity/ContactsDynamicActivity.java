/*
 * Shows a paged feed of status records from followed users, with a header built from one record
 * and a banner for new comments. onCreate builds the views. onResume loads the current page and
 * registers receivers for new posts, praise and comments, and onPause unregisters them. Responses
 * go to DynamicListHandler and broadcasts go to the two receivers, each given this activity. They
 * read and set its adapter, page counters, header record and count through the static accessors,
 * and call back into showHeader and loadDynamicRecords.
 */
package com.taltato.app.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.Status;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CourtyardNewsAdapter;
import unnamed.DynamicCountReceiver;
import unnamed.DynamicListHandler;
import unnamed.DynamicPostReceiver;
import unnamed.RoundedTransformation;

public class ContactsDynamicActivity extends BaseActivity implements
		View.OnClickListener, XListView.XListViewListener{
	
	private JazzyListView listView;;
	private ImageView addDynamicButton;
	private RelativeLayout newCommentsLayout; // 新消息层
	private ImageView headImage;
	private TextView headNameView;
	private TextView dynamicNumView;
	private CourtyardNewsAdapter adapter;
	/**
	 * Header count text; callers set it through setDynamicNum before showHeader displays it.
	 */
	private String dynamicNum;
	
	// 分页信息
	private int pageSize = 10;
	private int currentPage = 1;
	/**
	 * Has no initial value, so it is 0 and onLoadMore requests nothing until setTotalPages gives a
	 * count above currentPage.
	 */
	private int totalPages;
	private List<Status> statusList = new ArrayList<Status>();
	// 人圈动态默认数据对象
	private DaliyDiscuss discuss;
	
	/**
	 * Both receivers are created once with this activity and reused on every resume and pause.
	 */
	private BroadcastReceiver newStatusReceiver = new DynamicPostReceiver(this);
	
	private BroadcastReceiver interactionReceiver = new DynamicCountReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_dyamic);
        initViews();
        // Must run after initViews, which assigns addDynamicButton.
        initListeners();
	}
	
	private void initListeners() {
		findViewById(R.id.ll_back).setOnClickListener(this);
		addDynamicButton.setOnClickListener(this);
	}

	private void initViews() {
		listView = (JazzyListView) findViewById(R.id.frends_list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Only pull-to-refresh is turned on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
        
        addDynamicButton = (ImageView) findViewById(R.id.add_dynamic);
        newCommentsLayout = (RelativeLayout) findViewById(R.id.rl_new_comments);
        headImage = (ImageView) findViewById(R.id.contacts_head_img);
        headNameView = (TextView) findViewById(R.id.contacts_head_name);
        dynamicNumView = (TextView) findViewById(R.id.contacts_head_dyamic_num);
        // The banner's click listener is set here, not in initListeners.
        newCommentsLayout.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		// Reloads whatever page currentPage holds; onResume does not reset it to 1.
		loadDynamicRecords();
		registerPraiseReceiver();
		// Registered here and unregistered in onPause, so the receivers only get broadcasts
		// between resume and pause.
		registerNewStatusReceiver();
		registerCommentReceiver();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		// This single call removes both the praise and the comment filters registered for
		// interactionReceiver.
		unregisterReceiver(interactionReceiver);
		unregisterReceiver(newStatusReceiver);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 加载圈子动态信息
	 */
	private void loadDynamicRecords() {
		// For currentPage 3 the field holds {"rows":10,"page":3}; the application context is
		// passed, not the activity.
		RequestParams params = new RequestParams();
		params.add("json", "{\"rows\":" + pageSize + ",\"page\":" + currentPage + "}");
		ApiClient.post(getApplicationContext(), "client/focusUserDaliyRecordList", params, new DynamicListHandler(this));
	}
	
	/**
	 * 显示头信息
	 */
	private void showHeader() {
		// discuss must be set first, because its photo path and nickname are read without a null
		// check; the URL is ApiClient.baseUrl followed by the photo path, with details_3_pic shown
		// if loading fails.
		Picasso.with(this)
			.load(ApiClient.baseUrl + discuss.getPhotoSrc())
			.fit()
			.error(R.drawable.details_3_pic)
			.transform(new RoundedTransformation(6, 0))
			.centerCrop()
			.into(headImage);
		headNameView.setText(discuss.getNickName());
		dynamicNumView.setText(dynamicNum);
	}
	
	/**
	 * 注册新动态接收器
	 */
	private void registerNewStatusReceiver() {
		IntentFilter newsIntentFilter = new IntentFilter();
		newsIntentFilter.addAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
		registerReceiver(newStatusReceiver, newsIntentFilter);
	}
	
	/**
	 * 注册点赞接收器
	 */
	private void registerPraiseReceiver() {
		IntentFilter praiseIntentFilter = new IntentFilter();
		praiseIntentFilter.addAction("com.taltato.app.dynamic.praise");
		// The comment filter below gets the same priority.
		praiseIntentFilter.setPriority(1000);
		registerReceiver(interactionReceiver, praiseIntentFilter);
	}
	
	/**
	 * 注册点评接收器
	 */
	private void registerCommentReceiver() {
		IntentFilter praiseIntentFilter = new IntentFilter();
		praiseIntentFilter.addAction("com.taltato.app.dynamic.comment");
		praiseIntentFilter.setPriority(1000);
		// A second registration of interactionReceiver, under the comment action, so one receiver
		// handles both praise and comment events.
		registerReceiver(interactionReceiver, praiseIntentFilter);
	}
	
	@Override
	public void onRefresh() {
		// Refresh restarts from the first page.
		currentPage = 1;
		loadDynamicRecords();
	}

	@Override
	public void onLoadMore() {
		// Advances only while pages remain: with currentPage 2 and totalPages 2 nothing is
		// requested.
		if(currentPage < totalPages){
			currentPage++;
			loadDynamicRecords();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.add_dynamic:
			startActivity(new Intent(this, PostNew.class));
			break;
			
		case R.id.rl_new_comments:
			Intent intent = new Intent(this, CourtyadrNewsDetailActivity.class);
			// The ids are turned into strings with "" + before being passed, and discuss must
			// already be set; the banner is hidden after the detail screen is launched.
			intent.putExtra("userId", "" + discuss.getUserId());
			intent.putExtra("recordId", "" + discuss.getRecordId());
			startActivity(intent);
			newCommentsLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * These static accessors give the handler and receiver classes the live fields, so their
	 * changes act on this activity directly.
	 */
	public static JazzyListView getListView(ContactsDynamicActivity activity) { return activity.listView; }
	public static RelativeLayout getNewCommentsLayout(ContactsDynamicActivity activity) { return activity.newCommentsLayout; }
	public static CourtyardNewsAdapter getAdapter(ContactsDynamicActivity activity) { return activity.adapter; }
	/**
	 * The adapter is never created in this class; it only arrives through this setter.
	 */
	public static void setAdapter(ContactsDynamicActivity activity, CourtyardNewsAdapter adapter) { activity.adapter = adapter; }
	public static String getDynamicNum(ContactsDynamicActivity activity) { return activity.dynamicNum; }
	public static void setDynamicNum(ContactsDynamicActivity activity, String dynamicNum) { activity.dynamicNum = dynamicNum; }
	public static int getCurrentPage(ContactsDynamicActivity activity) { return activity.currentPage; }
	public static void setCurrentPage(ContactsDynamicActivity activity, int currentPage) { activity.currentPage = currentPage; }
	public static int getTotalPages(ContactsDynamicActivity activity) { return activity.totalPages; }
	public static void setTotalPages(ContactsDynamicActivity activity, int totalPages) { activity.totalPages = totalPages; }
	public static List<Status> getStatusList(ContactsDynamicActivity activity) { return activity.statusList; }
	public static DaliyDiscuss getDiscuss(ContactsDynamicActivity activity) { return activity.discuss; }
	public static void setDiscuss(ContactsDynamicActivity activity, DaliyDiscuss discuss) { activity.discuss = discuss; }
	/**
	 * These wrappers expose the private methods so collaborators can redraw the header or request
	 * the current page again.
	 */
	public static void showHeader(ContactsDynamicActivity activity) { activity.showHeader(); }
	public static void loadDynamicRecords(ContactsDynamicActivity activity) { activity.loadDynamicRecords(); }
}
