/*
 * Lets the user pick someone to chat with from two lists: friends, and followed users (called
 * attentions here). Each list has its own pull-to-refresh view and adapter, and a radio group
 * decides which list is shown and fires a POST for it. The activity hands itself to the response
 * handlers and item click listeners, which reach its lists, adapters and counters through the
 * static accessors. A chosen user ends in inTentView, which opens FormClient with that user's
 * details and the "msg" extra, then closes this screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.CreateNewChatAdapter;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.NewChatFriendItemClickListener;
import unnamed.FriendsPageHandler;
import unnamed.FriendsTabLoadHandler;
import unnamed.GroupItemClickListener;
import unnamed.ApiClient;
import unnamed.StrangersPageHandler;

public class ActivityCreateNewChat extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

	/**
	 * Read and written here only through setTotal and getTotal.
	 */
	private int total;
	/**
	 * Taken from the launching intent's "msg" extra at the end of onCreate and passed on unchanged
	 * to FormClient; it is null if the caller set no such extra.
	 */
	private String msg;
	/**
	 * Both flags start false, so pull-to-refresh does nothing until a tab or search is clicked,
	 * even though onCreate already loads friends. Each click sets exactly one of them true.
	 */
	private boolean showingFriends;
	private boolean showingAttentions;

	private JazzyListView friendsList;
	private JazzyListView attentionList;
	private RadioGroup tabGroup;
	private EditText searchEdit;

	private CreateNewChatAdapter friendsAdapter;
	private CreateNewChatAdapter attentionAdapter;

	/**
	 * Both page counters start at 1 and onRefresh resets them to 1. The request bodies below
	 * always send page 1, so these counters do not change what gets fetched.
	 */
	private int friendsPage = 1;
	private int attentionPage = 1;
	/**
	 * Read and written here only through setLastCount and getLastCount.
	 */
	private int lastCount = 0;

	private List<User> friends = new ArrayList<User>();
	private List<User> attentions = new ArrayList<User>();

	/**
	 * Stays empty until the search icon is clicked; only searchFriends sends it.
	 */
	private String keyword = "";

	// Accessors used by the item click listeners and response handlers
	public static int setLastCount(ActivityCreateNewChat chat, int lastCount) {
		chat.lastCount = lastCount;
		return lastCount;
	}

	public static List<User> getAttentions(ActivityCreateNewChat chat) {
		return chat.attentions;
	}

	public static int setTotal(ActivityCreateNewChat chat, int total) {
		chat.total = total;
		return total;
	}

	public static List<User> getFriends(ActivityCreateNewChat chat) {
		return chat.friends;
	}

	public static JazzyListView getFriendsList(ActivityCreateNewChat chat) {
		return chat.friendsList;
	}

	public static int getFriendsPage(ActivityCreateNewChat chat) {
		return chat.friendsPage;
	}

	public static int getLastCount(ActivityCreateNewChat chat) {
		return chat.lastCount;
	}

	// Returns the page number before it is incremented
	public static int incrementFriendsPage(ActivityCreateNewChat chat) {
		return chat.friendsPage++;
	}

	public static CreateNewChatAdapter getFriendsAdapter(ActivityCreateNewChat chat) {
		return chat.friendsAdapter;
	}

	public static JazzyListView getAttentionList(ActivityCreateNewChat chat) {
		return chat.attentionList;
	}

	public static int getAttentionPage(ActivityCreateNewChat chat) {
		return chat.attentionPage;
	}

	public static int getTotal(ActivityCreateNewChat chat) {
		return chat.total;
	}

	// Returns the page number before it is incremented
	public static int incrementAttentionPage(ActivityCreateNewChat chat) {
		return chat.attentionPage++;
	}

	public static CreateNewChatAdapter getAttentionAdapter(ActivityCreateNewChat chat) {
		return chat.attentionAdapter;
	}

	public static RadioGroup getTabGroup(ActivityCreateNewChat chat) {
		return chat.tabGroup;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_friend_chat);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_search).setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.et_search);

		findViewById(R.id.rb_my_friends).setOnClickListener(this);
		findViewById(R.id.radioButton2).setOnClickListener(this);

		friendsList = (JazzyListView) findViewById(R.id.lv_friends);
		friendsAdapter = new CreateNewChatAdapter(this);
		// Load-more is off and pull-down refresh is on, so onRefresh is the callback these lists
		// trigger.
		friendsList.setPullLoadEnable(false);
		friendsList.setPullRefreshEnable(true);
		friendsList.setXListViewListener(this);
		friendsList.setAdapter(friendsAdapter);
		friendsList.setOverScrollMode(View.OVER_SCROLL_NEVER);

		attentionList = (JazzyListView) findViewById(R.id.lv_attentions);
		attentionAdapter = new CreateNewChatAdapter(this);
		attentionList.setPullLoadEnable(false);
		attentionList.setPullRefreshEnable(true);
		attentionList.setXListViewListener(this);
		attentionList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		attentionList.setAdapter(attentionAdapter);

		tabGroup = (RadioGroup) findViewById(R.id.rg);

		// The first friends request goes out while showingFriends is still false.
		loadFriends();
		bindListeners();

		msg = getIntent().getStringExtra("msg");
	}

	private void bindListeners() {
		friendsList.setOnItemClickListener(new NewChatFriendItemClickListener(this));
		attentionList.setOnItemClickListener(new GroupItemClickListener(this));
	}

	/**
	 * Needs a non-null photo on the user, because getPhotoMin is called on it. The numeric id is
	 * sent as a string. finish() removes this picker, so going back from the chat skips it.
	 */
	public void inTentView(User user) {
		Intent intent = new Intent(ActivityCreateNewChat.this, FormClient.class);
		intent.putExtra("username", user.getUserName());
		intent.putExtra("headImg", user.getPhoto().getPhotoMin());
		intent.putExtra("nickName", user.getNickName());
		intent.putExtra("userId", user.getUserId() + "");
		intent.putExtra("userType", user.getUserType());
		intent.putExtra("userCode", user.getUserCode());
		LogUtils.i("userCode---->>>acn"+user.getUserCode());
		intent.putExtra("msg", msg);
		startActivity(intent);
		finish();
	}

	private void loadFriends() {

		RequestParams params = new RequestParams();
		// A fixed body: one page of up to 1000 rows with an empty nickname filter, so a single
		// request is meant to bring the whole list.
		String json = "{\"rows\":1000,\"page\":1,\"nickName\":\"\"}";
		params.add("json", json);
		ApiClient.post(this, "client/myFriendsList", params, new FriendsPageHandler(this));
	}

	private void loadAttentions() {
		RequestParams params = new RequestParams();
		String json = "{\"rows\":1000,\"page\":1,\"userType\":0}";
		params.add("json", json);
		ApiClient.post(this, "client/myFocusUserList", params, new StrangersPageHandler(this));
	}

	private void searchFriends() {

		RequestParams params = new RequestParams();
		// JSONObject.quote wraps and escapes the typed text, so input such as a"b becomes "a\"b"
		// and stays valid JSON.
		String json = "{\"rows\":1000,\"page\":1,\"nickName\":" + JSONObject.quote(keyword) + "}";
		params.add("json", json);
		ApiClient.post(this, "client/myFriendsAndFocusList", params, new FriendsTabLoadHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_search:
			// Search results go into the friends view and set showingFriends. A later pull-refresh
			// therefore calls loadFriends and replaces the results with the full friends list.
			keyword = searchEdit.getText().toString();
			attentionList.setVisibility(View.GONE);
			friendsList.setVisibility(View.VISIBLE);
			showingFriends = true;
			showingAttentions = false;
			searchFriends();
			break;
		case R.id.rb_my_friends:
			attentionList.setVisibility(View.GONE);
			friendsList.setVisibility(View.VISIBLE);
			showingFriends = true;
			showingAttentions = false;
			loadFriends();
			break;
		case R.id.radioButton2:
			friendsList.setVisibility(View.GONE);
			attentionList.setVisibility(View.VISIBLE);
			showingFriends = false;
			showingAttentions = true;
			loadAttentions();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Both counters reset whichever list is visible, and only the visible list is reloaded.
		friendsPage = 1;
		attentionPage = 1;
		if (showingFriends) {
			loadFriends();
		}
		if (showingAttentions) {
			loadAttentions();
		}
	}

	@Override
	public void onLoadMore() {
		// Behaves like onRefresh without resetting the counters. Load-more is disabled on both
		// lists in onCreate.
		if (showingFriends) {
			loadFriends();
		}
		if (showingAttentions) {
			loadAttentions();
		}
	}
}
