/*
 * Shows the signed-in user's friends in a list whose header holds follow, fan and friend counts,
 * and links to other contact screens. onCreate builds the views first and then wires the
 * listeners. Every onResume reloads page one of friends and the follow statistics through
 * ApiClient posts. The response handlers are given this activity and reach its private views,
 * adapter, page counters and cached user through the static accessors at the bottom, so paging
 * state is shared between the activity and those handlers.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.ContactsListNewAdapter;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ContactsFriendItemClickListener;
import unnamed.ContactsFriendsListHandler;
import unnamed.ContactsUserInfoHandler;
import unnamed.UserPrefs;

public class ContactsActivity extends BaseFragmentActivity implements View.OnClickListener, XListView.XListViewListener {
	
	/**
	 * The header views below are looked up in headerView, not in the content layout, because they
	 * live in the inflated list header.
	 */
	private LinearLayout focusLayout;
	private LinearLayout fansLayout;
	private View headerView;
	private JazzyListView friendsListView;
	private ContactsListNewAdapter adapter;
	/**
	 * Always sent as the nickName filter; nothing shown here changes it, so requests carry an
	 * empty name.
	 */
	private String searchNickName = "";
	private List<User> friendsList = new ArrayList<User>();
	/**
	 * One-based page of friends last requested; onRefresh resets it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Starts at 0, so onLoadMore requests nothing until setTotalPages supplies a page count.
	 */
	private int totalPages = 0;
	
	private RelativeLayout dynamicLayout;
	private ImageView dynamicImage; // 朋友圈动态图标
	private ImageView msgPromptImage; // 新消息提示图标
	private ImageView jianJiaoImage;
	// 用户基本信息
	private User userInfo;
	
	private TextView focusCountView; // 关注人数信息
	private TextView fansCountView; // 粉丝人数信息
	private TextView friendsCountView; // 朋友人数信息

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_lsit_new_view);
		initViews();
		// Must run after initViews, because the layouts and list it wires are assigned there and
		// would still be null before.
		initListeners();
	}
	
	private void initListeners() {
		findViewById(R.id.ll_contacts_back).setOnClickListener(this);
		findViewById(R.id.add_contants).setOnClickListener(this);
		focusLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		friendsListView.setOnItemClickListener(new ContactsFriendItemClickListener(this));
		dynamicLayout.setOnClickListener(this);
	}

	private void initViews() {
		friendsListView = (JazzyListView) findViewById(R.id.frends_list);
		// Inflated with no parent so it can be handed to the list as a header row.
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_contacts_lsit_head_new_view, null);
		friendsListView.addHeaderView(headerView);
		adapter = new ContactsListNewAdapter(this);
		friendsListView.setAdapter(adapter);
		// Only pull-to-refresh is turned on; this activity is the listener for both refresh and
		// load-more events.
		friendsListView.setPullLoadEnable(false);
		friendsListView.setPullRefreshEnable(true);
		friendsListView.setXListViewListener(this);
        friendsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		dynamicImage = (ImageView) headerView.findViewById(R.id.iv_contacts_dynamic);
		jianJiaoImage = (ImageView) headerView.findViewById(R.id.iv_jian_jiao);
		msgPromptImage = (ImageView) headerView.findViewById(R.id.iv_contacts_msg_prompt);
		dynamicLayout = (RelativeLayout) headerView.findViewById(R.id.rl_contacts_dynamic);
		focusCountView = (TextView) headerView.findViewById(R.id.tv_contacts_focus_count);
		fansCountView = (TextView) headerView.findViewById(R.id.tv_contacts_fans_count);
		friendsCountView = (TextView) headerView.findViewById(R.id.tv_contacts_friends_count);
		fansLayout = (LinearLayout) headerView.findViewById(R.id.ll_contacts_fans);
		focusLayout = (LinearLayout) headerView.findViewById(R.id.ll_contacts_focus);
		
		// Counts at creation come from the locally stored user; a count of 0 leaves the layout's
		// own text, while a follow count of 3 shows "3位".
		userInfo = UserPrefs.getUserInfo(this);
		if(userInfo != null && userInfo.getFollowNum() != null){
			if(userInfo.getFollowNum() > 0){
				focusCountView.setText(userInfo.getFollowNum() + "位");
			}
			if(userInfo.getFansNum() > 0){
				fansCountView.setText(userInfo.getFansNum() + "位");
			}
		}else{
			focusCountView.setVisibility(View.GONE);
			fansCountView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Posts with no parameters; the reply goes to ContactsUserInfoHandler, which is given this
	 * activity.
	 */
	private void loadFollowStats() {
		ApiClient.post(this, "client/userFollowOrFans", null,
				new ContactsUserInfoHandler(this));
	}
	
	public void getFriends(){
		// For currentPage 2 and an empty searchNickName the field holds
		// {"rows":10,"page":2,"nickName":""}; the reply goes to ContactsFriendsListHandler.
		RequestParams params = new RequestParams();
		// The query is sent as a JSON string in the form field "json", for the current page.
		params.add("json", "{\"rows\":10,\"page\":" + currentPage + ",\"nickName\":\"" + searchNickName + "\"}");
		ApiClient.post(this, "client/myFriendsList", params, new ContactsFriendsListHandler(this));
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always restarts from the first page.
		currentPage = 1;
		getFriends();
	}

	@Override
	public void onLoadMore() {
		// Advances only while pages remain: with currentPage 3 and totalPages 3 nothing is
		// requested.
		if(currentPage<totalPages){
			currentPage++;
		getFriends();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		// Every return to this screen reloads page one and the follow statistics, so changes made
		// in screens opened from here show up.
		onRefresh();
		loadFollowStats();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_contacts_back:
			finish();
			break;
		case R.id.add_contants:
			startActivity(new Intent(this, AddContactActivity.class));
			break;
		case R.id.rl_contacts_dynamic:
			startActivity(new Intent(this, ContactsDynamicActivity.class));
			break;
		// The focus and fans entries both open AttentionFansActivity; only the title and the
		// endpoint path passed as "url" differ.
		case R.id.ll_contacts_focus:
			Intent focusIntent = new Intent(this, AttentionFansActivity.class);
			focusIntent.putExtra("title", "关注");
			focusIntent.putExtra("url", "client/myFocusUserList");
			startActivity(focusIntent);
			break;
		case R.id.ll_contacts_fans:
			Intent fansIntent = new Intent(this, AttentionFansActivity.class);
			fansIntent.putExtra("title", "粉丝");
			fansIntent.putExtra("url", "client/focusMeUserList");
			startActivity(fansIntent);
			break;
		}
	}

	/**
	 * These static accessors hand the live fields to the handler and listener classes, so callers
	 * change this activity's adapter, list and views directly.
	 */
	public static ContactsListNewAdapter getAdapter(ContactsActivity activity) {
		return activity.adapter;
	}

	public static JazzyListView getFriendsListView(ContactsActivity activity) {
		return activity.friendsListView;
	}

	public static List<User> getFriendsList(ContactsActivity activity) {
		return activity.friendsList;
	}

	public static int getCurrentPage(ContactsActivity activity) {
		return activity.currentPage;
	}

	public static int getTotalPages(ContactsActivity activity) {
		return activity.totalPages;
	}

	/**
	 * The only shown way totalPages changes; onLoadMore depends on it being set.
	 */
	public static void setTotalPages(ContactsActivity activity, int totalPages) {
		activity.totalPages = totalPages;
	}

	public static User getUserInfo(ContactsActivity activity) {
		return activity.userInfo;
	}

	public static ImageView getDynamicImage(ContactsActivity activity) {
		return activity.dynamicImage;
	}

	public static ImageView getMsgPromptImage(ContactsActivity activity) {
		return activity.msgPromptImage;
	}

	public static ImageView getJianJiaoImage(ContactsActivity activity) {
		return activity.jianJiaoImage;
	}

	public static TextView getFocusCountView(ContactsActivity activity) {
		return activity.focusCountView;
	}

	public static TextView getFansCountView(ContactsActivity activity) {
		return activity.fansCountView;
	}

	public static TextView getFriendsCountView(ContactsActivity activity) {
		return activity.friendsCountView;
	}
}
