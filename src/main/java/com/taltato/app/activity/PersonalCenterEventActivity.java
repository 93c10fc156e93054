/*
 * Shows a paged list of events for the user passed in the intent: enrolled events with status 1
 * for an ordinary user, or published events for a seller. Non-sellers also get a header with
 * avatar, level icon, level name, score text and level progress. onResume, pull-to-refresh and
 * load-more all go through loadEvents, which posts the current page to the server with an
 * EventListHandler. The static accessors give outside handlers access to the page counters, event
 * list, adapter, list view and no-data view. postHideEnrolledEvent routes a hide request for one
 * enrolled event back into this activity.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.CenterEventListAdapter;
import com.taltato.app.entity.EventListEntity;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventContentUpdateHandler;
import unnamed.EventItemClickListener;
import unnamed.EventItemLongClickListener;
import unnamed.EventListHandler;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.TagUtils;

public class PersonalCenterEventActivity extends BaseFragmentActivity implements View.OnClickListener, XListView.XListViewListener {

	/**
	 * One-based page number sent as the "page" field; onRefresh sets it back to 1 and onLoadMore
	 * advances it.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * Starts at 0, so onLoadMore's page < totalPages check fails until setTotalPages stores a
	 * server total.
	 */
	private int totalPages = 0;
	
	/**
	 * Handed out through getEvents; nothing in this class adds to it.
	 */
	private List<EventListEntity> events = new ArrayList<EventListEntity>();
	private CenterEventListAdapter adapter;
	private View noDataView;
	private JazzyListView listView;
	private User user;
	private boolean seller;
	private View headerView;
	//个人中心
	private ImageView avatarView; // 头像
	private ImageView levelIconView; // 等级图标
	private TextView levelNameView; // 等级名称
	private ProgressBar levelProgressBar; // 等级进度
	private TextView levelScoreView; // 等级积分
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_personal_center_event);
		findViewById(R.id.ll_actionbar_back).setOnClickListener(this);
		// Both bindUserInfo and loadEvents dereference this extra without a null check.
		user = (User) getIntent().getSerializableExtra("user");
		seller = getIntent().getBooleanExtra("isSeller", false);
		TextView tv_title=(TextView) findViewById(R.id.tv_main_title);
		tv_title.setText("活动");
		noDataView = findViewById(R.id.no_data);
		noDataView.setVisibility(View.GONE);
		// Inflated here for sellers too, because initListView reads the level views from it
		// whatever the role.
		headerView = getLayoutInflater().inflate(R.layout.event_list_head, null);
		initListView();
		
	}
	
	private void initListView(){
		adapter = new CenterEventListAdapter(PersonalCenterEventActivity.this);		
		listView = (JazzyListView) findViewById(R.id.lv_activity);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true,15);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setAdapter(adapter);
		// 商家不显示个人等级头部
		if (!seller) {
			listView.addHeaderView(headerView);
		}
		
		// For sellers the header is never attached, so these lookups and bindUserInfo fill views
		// that stay off screen.
		avatarView = (ImageView) headerView.findViewById(R.id.user_head);
		levelIconView = (ImageView) headerView.findViewById(R.id.tv_dengji); 
		levelNameView = (TextView) headerView.findViewById(R.id.dengj_name); 
		levelProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_dengji); 
		levelScoreView = (TextView) headerView.findViewById(R.id.tv_dengj_bif);
		
		bindUserInfo();
		initListeners();
	}
	
	private void initListeners(){
		listView.setOnItemClickListener(new EventItemClickListener(PersonalCenterEventActivity.this));
		listView.setOnItemLongClickListener(new EventItemLongClickListener(PersonalCenterEventActivity.this));
	}
	
	/**
	 * Sends the item's enrollId as a hand-built JSON string and passes the same item to
	 * EventContentUpdateHandler. It is reached only through postHideEnrolledEvent.
	 */
	private void hideEnrolledEvent(EventListEntity item) {
		RequestParams params = new RequestParams();
		params.put("json", "{enrollId:\"" + item.getEnrollId() + "\"}");
		ApiClient.post(PersonalCenterEventActivity.this, "client/hiddenEnrolEvent", params, new EventContentUpdateHandler(PersonalCenterEventActivity.this, item));
	}
	
	/**
	 * 初始化个人中心
	 */
	
	private void bindUserInfo() {
		LogUtils.i("userInfo----->>>>" + JSON.toJSONString(user));
		// 头像
		if (user.getPhoto() != null) {
			Picasso.with(getApplicationContext()).load(TagUtils.getUrl(user.getPhoto().getPhotoSrc()))
					.placeholder(R.drawable.moren_head).error(R.drawable.moren_head).into(avatarView);
		}
		// 等级
		if (user.getUserLevel() != null && !"".equals(user.getUserLevel().getLevelValue())) {// level没有值的情况则隐藏等级图标
			Picasso.with(getApplicationContext()).load(TagUtils.getUrl(user.getUserLevel().getLevelIcon()))
					.placeholder(R.drawable.lkdjfe).into(levelIconView);
			levelIconView.setVisibility(View.VISIBLE);
		} else {
			levelIconView.setVisibility(View.GONE);
		}
		// 等级名称
		if (user.getUserLevel() != null && !"".equals(user.getUserLevel().getLevelName())) {
			levelNameView.setText(user.getUserLevel().getLevelName());
			levelNameView.setVisibility(View.VISIBLE);
		} else {
			levelNameView.setVisibility(View.GONE);
		}
		// 等级分数
		if (user.getUserLevel() != null) {
			// 用户的等级进度+分子+分母
			levelScoreView.setText(user.getLevelScore() + "/" + user.getUserLevel().getEndScore());
			levelScoreView.setVisibility(View.VISIBLE);
		} else {
			levelScoreView.setVisibility(View.GONE);
		}
		// 等级进度
		if (user.getUserLevel() != null) {
			// The bar measures progress within the current level: with startScore 100, endScore
			// 300 and score 150, the max is 200 and the progress is 50.
			levelProgressBar.setMax(user.getUserLevel().getEndScore().intValue() - user.getUserLevel().getStartScore());
			levelProgressBar.setProgress(user.getLevelScore() - user.getUserLevel().getStartScore());
			levelProgressBar.setVisibility(View.VISIBLE);
		} else {
			levelProgressBar.setVisibility(View.GONE);
		}
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads on every resume using whatever page currently holds; page is not reset here.
		loadEvents();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void loadEvents() {
		RequestParams p = new RequestParams();
		String uri;
		if (!seller) {
			uri = "client/myEnrolEventlList";// 参数status，page查询第几页的数据，rows查询的数据条数
			// With the defaults this posts {rows:20,status:1,page:1,userId:"…"}. Keys are
			// unquoted, and the seller branch leaves out status.
			p.add("json", "{rows:" + pageSize + ",status:1,page:" + page + ",userId:\"" + user.getUserId() + "\"}");
			LogUtils.i("yjp_UserId:"+user.getUserId());
		} else {
			uri = "client/businessPublishEventList";
			p.add("json", "{rows:" + pageSize + ",page:" + page + ",userId:\"" + user.getUserId() + "\"}");
		}
		ApiClient.post(PersonalCenterEventActivity.this, uri, p, new EventListHandler(PersonalCenterEventActivity.this));
	}
	
	/**
	 * Stores the total page count that onLoadMore compares against, and returns the same value.
	 */
	public static int setTotalPages(PersonalCenterEventActivity activity, int tp) {
		activity.totalPages = tp;
		return tp;
	}

	public static List getEvents(PersonalCenterEventActivity activity) {
		return activity.events;
	}

	public static void postHideEnrolledEvent(PersonalCenterEventActivity activity, EventListEntity item) {
		activity.hideEnrolledEvent(item);
	}

	public static CenterEventListAdapter getAdapter(PersonalCenterEventActivity activity) {
		return activity.adapter;
	}

	public static JazzyListView getListView(PersonalCenterEventActivity activity) {
		return activity.listView;
	}

	public static int getPage(PersonalCenterEventActivity activity) {
		return activity.page;
	}

	public static View getNoDataView(PersonalCenterEventActivity activity) {
		return activity.noDataView;
	}

	public static int getTotalPages(PersonalCenterEventActivity activity) {
		return activity.totalPages;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_actionbar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadEvents();
	}

	@Override
	public void onLoadMore() {
		// Stops on the last page: with totalPages 3, page goes 1→2→3 and further calls send
		// nothing.
		if (page < totalPages) {
			page++;
			loadEvents();
		}
	}
}
