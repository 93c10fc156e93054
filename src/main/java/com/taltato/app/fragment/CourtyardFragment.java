/*
 * Shows the neighbourhood status feed from "client/regionList" at 15 rows per page, with a header
 * that shows the community name, background, logo and an unread-count badge. loadNews runs on
 * every onStart and on pull-to-refresh, and its reply goes to CourtyardRefreshHandler.
 * loadMoreNews sends the same body but hands the reply to CourtyardLoadMoreHandler. Receiver
 * lifetimes follow the lifecycle: the new-status and praise receivers live from onCreate to
 * onDestroy, and the comment receiver lives from onResume to onPause. The static methods at the
 * end expose views, lists, paging and counts to the handlers and listeners built with this
 * fragment.
 */
package com.taltato.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.entity.DaliyRecord;
import com.taltato.app.entity.Status;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourtyardNewsAdapter;
import unnamed.CourtyardRefreshHandler;
import unnamed.CourtyardLoadMoreHandler;
import unnamed.CourtyardNeighborClickListener;
import unnamed.CourtyardNeighborButtonListener;
import unnamed.CourtyardMessageClickListener;
import unnamed.CourtyardPostReceiver;
import unnamed.PostFailRetryCallback;
import unnamed.CommentPraiseAbortReceiver;
import unnamed.CommentPraiseBadgeReceiver;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;

/**
 *  我的真邻居
 */
public class CourtyardFragment extends Fragment implements XListView.XListViewListener {
	/**
	 * Holds the fragment most recently made by newInstance; each call replaces it.
	 */
	private static CourtyardFragment instance;
	private JazzyListView newsListView;
	private ImageView myNewsIcon;
	private ImageView headerIcon;
	private TextView contentText;
	private TextView areaText;
	private ImageView bigPicView;
	private LinearLayout lookCommentLayout;
	private CourtyardNewsAdapter newsAdapter;
	private DaliyRecord dailyRecord;

	/**
	 * A list of image URLs for browsing several pictures. It can be replaced as a whole through
	 * setImageUrls.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>(); // 用以多幅图片浏览存放
	private String communityName;
	private String communityId;

	/**
	 * Reached through getStatuses as the live list, so changes made by callers show up here.
	 */
	private List<Status> statuses = new ArrayList<Status>();

	private int page = 1;
	private int totalPages = 0;
	private View headerView;
	/**
	 * Kept as a string and parsed in showCommunityInfo. It is written by both setNewsCount and
	 * setCountAboutme.
	 */
	private String unreadCount;
	private String countEventNumbers;
	private String countPersonNumbers;
	/**
	 * The receivers are built when the field is created and are given this fragment. Registering
	 * and unregistering them is tied to the lifecycle methods below.
	 */
	private BroadcastReceiver newStatusReceiver = new CourtyardPostReceiver(this);
	/**
	 * Not registered here; code outside the class gets it through getFailListener.
	 */
	private CourtyardNewsAdapter.OnNewsFailListener newsStateListener = new PostFailRetryCallback(this);
	private BroadcastReceiver commentReceiver = new CommentPraiseAbortReceiver(this);
	private BroadcastReceiver praiseReceiver = new CommentPraiseBadgeReceiver(this);

	public static CourtyardFragment newInstance() {
		instance = new CourtyardFragment();
		Bundle args = new Bundle();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both receivers stay registered until onDestroy unregisters them. Because they are
		// registered through getActivity(), they must be unregistered on that same activity.
		registerNewStatusReceiver();
		registerPraiseReceiver();
	}

	private void registerNewStatusReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
		getActivity().registerReceiver(newStatusReceiver, filter);
	}
	
	private void registerPraiseReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.taltato.app.dynamic.praise");
		// For ordered broadcasts, a higher priority makes this receiver run before lower-priority
		// ones for the same action.
		filter.setPriority(1000);// 优先级设置
		getActivity().registerReceiver(praiseReceiver, filter);
	}
	
	private void registerCommentReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.taltato.app.dynamic.comment");
		filter.setPriority(1000);// 优先级设置
		// Called on every onResume and undone on every onPause, so comment broadcasts reach this
		// fragment only while it is resumed.
		getActivity().registerReceiver(commentReceiver, filter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View courtyardView = inflater.inflate(R.layout.fragment_courtyard, container, false);
		// The header is inflated with no parent and its views are looked up here. getHeaderView
		// exposes it to code outside the class.
		headerView = inflater.inflate(R.layout.listheader_courtyard, null);
		newsListView = (JazzyListView) courtyardView.findViewById(R.id.lv_news);
		myNewsIcon = (ImageView) headerView.findViewById(R.id.iv_my_news);
		headerIcon = (ImageView) headerView.findViewById(R.id.iv_header);
		lookCommentLayout = (LinearLayout) headerView.findViewById(R.id.look_com);
		contentText = (TextView) headerView.findViewById(R.id.news_content);
		areaText = (TextView) headerView.findViewById(R.id.tv_area);
		bigPicView = (ImageView) headerView.findViewById(R.id.iv_big_pic);

		// The picture is full width and one third of HomeActivity.screenWidth tall. For example, a
		// screen width of 1080 gives a height of 360 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HomeActivity.screenWidth / 3);
		bigPicView.setLayoutParams(params);
		newsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		newsListView.setPullLoadEnable(false);
		newsListView.setPullRefreshEnable(true);
		newsListView.setXListViewListener(this);

		return courtyardView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		registerCommentReceiver();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Runs on every start with the current page, which is not reset. After paging to page 3,
		// returning to the fragment fetches page 3 through the refresh handler.
		loadNews();
	}

	// 请求当前页的邻居动态
	private void loadNews() {
		
		RequestParams params = new RequestParams();
		// With page 1 the body is {"rows":15,"page":1}.
		params.add("json", "{\"rows\":" + "15" + ",\"page\":" + page + "}");
		LogUtils.i("yjp_CourtyardJSON:" + params.toString());
		ApiClient.post(this.getActivity(), "client/regionList", params,
				new CourtyardRefreshHandler(this));
	}
	
	//加载更多
	private void loadMoreNews() {
		// Uses page as it is, because neither method here moves page forward. Only setPage and
		// incrementPage advance it, and onLoadMore does not compare it with totalPages.
		RequestParams params = new RequestParams();
		params.add("json", "{\"rows\":" + "15" + ",\"page\":" + page + "}");
		ApiClient.post(this.getActivity(), "client/regionList", params,
				new CourtyardLoadMoreHandler(this));
	}
	
	//设置数据，加载图片绑定数据和事件
	private void showCommunityInfo() {
		
		// Reads the stored user and uses its community for every field below.
		User ueUserInfo = UserPrefs.getUserInfo(getActivity());

		areaText.setText(ueUserInfo.getCommunity().getCommunityName());
		
		// With no background path, bigPicView keeps whatever it showed before. A missing logo
		// falls back to the launcher icon instead.
		if(ueUserInfo.getCommunity().getBackgroundImg() !=null){
			Picasso.with(getActivity()).load(ApiClient.baseUrl+ ueUserInfo.getCommunity().getBackgroundImg()).fit()
				.error(R.drawable.default_pic).into(bigPicView);
		}
		if(ueUserInfo.getCommunity().getLogoUrl() !=null){
			Picasso.with(getActivity()).load(ApiClient.baseUrl+ ueUserInfo.getCommunity().getLogoUrl())
				.error(R.drawable.ic_launcher1).into(headerIcon);
		}else{
			Picasso.with(getActivity()).load(R.drawable.ic_launcher1)
			.error(R.drawable.ic_launcher1).into(headerIcon);
		}
		// A null count, or one at or below 0, hides the badge. "5" shows "5" and "120" shows
		// "99+". A value that is not a number makes Integer.parseInt throw NumberFormatException.
		if(unreadCount != null && Integer.parseInt(unreadCount) > 0){
			contentText.setText(Integer.parseInt(unreadCount) > 99 ? "99+" : ""+unreadCount);
			contentText.setVisibility(View.VISIBLE);
		}else{
			contentText.setVisibility(View.GONE);
		}

		// 事件
		lookCommentLayout.setOnClickListener(new CourtyardNeighborClickListener(this));
		headerIcon.setOnClickListener(new CourtyardNeighborButtonListener(this));
		myNewsIcon.setOnClickListener(new CourtyardMessageClickListener(this));
	}	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 友盟统计调用
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		// Pairs with the registration in onResume. Unregistering a receiver that is not registered
		// makes the platform throw IllegalArgumentException.
		getActivity().unregisterReceiver(commentReceiver);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registrations in onCreate.
		getActivity().unregisterReceiver(newStatusReceiver);
		getActivity().unregisterReceiver(praiseReceiver);
	}
	/**
	 * 刷新和加载更多监听
	 */
	@Override
	public void onRefresh() {
		// Goes back to the first page before fetching, so a refresh after paging shows page 1
		// again.
		page = 1;
		loadNews();
	}

	@Override
	public void onLoadMore() {
		loadMoreNews();
	}

	/**
	 * These static methods read and write the private fields of the fragment passed in, with no
	 * checks.
	 */
	public static JazzyListView getNewsListView(CourtyardFragment fragment) { return fragment.newsListView; }
	public static View getHeaderView(CourtyardFragment fragment) { return fragment.headerView; }
	public static TextView getContentText(CourtyardFragment fragment) { return fragment.contentText; }
	public static CourtyardNewsAdapter getNewsAdapter(CourtyardFragment fragment) { return fragment.newsAdapter; }
	public static void setNewsAdapter(CourtyardFragment fragment, CourtyardNewsAdapter adapter) { fragment.newsAdapter = adapter; }
	public static CourtyardNewsAdapter.OnNewsFailListener getFailListener(CourtyardFragment fragment) { return fragment.newsStateListener; }
	public static DaliyRecord getDailyRecord(CourtyardFragment fragment) { return fragment.dailyRecord; }
	public static void setDailyRecord(CourtyardFragment fragment, DaliyRecord record) { fragment.dailyRecord = record; }
	public static ArrayList<String> getImageUrls(CourtyardFragment fragment) { return fragment.imageUrls; }
	public static void setImageUrls(CourtyardFragment fragment, ArrayList<String> urls) { fragment.imageUrls = urls; }
	public static List<Status> getStatuses(CourtyardFragment fragment) { return fragment.statuses; }
	public static int getPage(CourtyardFragment fragment) { return fragment.page; }
	public static void setPage(CourtyardFragment fragment, int page) { fragment.page = page; }
	public static void incrementPage(CourtyardFragment fragment) { fragment.page++; }
	public static int getPageCount(CourtyardFragment fragment) { return fragment.totalPages; }
	public static void setPageCount(CourtyardFragment fragment, int count) { fragment.totalPages = count; }
	public static String getNewsCount(CourtyardFragment fragment) { return fragment.unreadCount; }
	public static void setNewsCount(CourtyardFragment fragment, String count) { fragment.unreadCount = count; }
	/**
	 * Writes the same field as setNewsCount, so the badge uses whichever value was set last.
	 */
	public static void setCountAboutme(CourtyardFragment fragment, String count) { fragment.unreadCount = count; }
	public static void setCountEventNumbers(CourtyardFragment fragment, String count) { fragment.countEventNumbers = count; }
	public static void setCountPersonNumbers(CourtyardFragment fragment, String count) { fragment.countPersonNumbers = count; }
	public static void reloadNews(CourtyardFragment fragment) { fragment.loadNews(); }
	/**
	 * Rebuilds the header from the stored user info and the current unreadCount.
	 */
	public static void updateCommentLayout(CourtyardFragment fragment) { fragment.showCommunityInfo(); }
}
