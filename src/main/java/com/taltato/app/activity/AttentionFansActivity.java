/*
 * Shows a pinyin-indexed list of users fetched from the endpoint named in the "url" extra, with a
 * letter sidebar and a search box. getFriends posts the page and keyword, and the response handler
 * it creates feeds results back through the static accessors, mainly applyUserList. applyUserList
 * copies the users, gives each a sort letter and sorts them into filteredFriends for the adapter.
 * Search text runs filterFriends over that sorted list. page and totalPages are shared between
 * refresh, load-more and the handler, which records the page count with setTotalPages.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.ContactsListAdapter;
import com.taltato.app.entity.User;
import com.taltato.app.view.LetterlistViewForFriend;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.PinyinHelper;
import unnamed.ApiClient;
import unnamed.UserSortComparator;
import unnamed.AttentionFansBackListener;
import unnamed.AttentionFansSearchClickListener;
import unnamed.AttentionFansLetterListener;
import unnamed.AttentionFansItemClickListener;
import unnamed.AttentionFansFocusListener;
import unnamed.AttentionFansSearchTextWatcher;
import unnamed.AttentionFansResponseHandler;

/**
 * 关注的人/粉丝列表
 */
public class AttentionFansActivity extends BaseActivity implements
		XListView.XListViewListener {
	/**
	 * onLoadMore fetches another page only while page is below this value, so it must be set from
	 * the response before paging can go on.
	 */
	private int totalPages = 0;
	private EditText searchEdit;// 搜索框
	private JazzyListView listView;
	private LetterlistViewForFriend letterList;
	private ContactsListAdapter adapter;
	private UserSortComparator comparator;

	private List<User> allFriends = new ArrayList<User>();
	private List<User> filteredFriends = new ArrayList<User>();

	// 是否开启搜索
	private boolean searchOpened;
	/**
	 * This is the 1-based page number sent in each request; onRefresh resets it to 1.
	 */
	private int page = 1;
	/**
	 * This is sent as nickName in the request body; the empty default asks for the unfiltered
	 * list.
	 */
	private String keyword = "";
	private PinyinHelper characterParser;

	/**
	 * The static accessors let the separate listener and handler objects, which get this activity
	 * as a constructor argument, read and change its private state. The setters also return the
	 * value they store.
	 */
	public static int setTotalPages(AttentionFansActivity activity, int totalPages) {
		activity.totalPages = totalPages;
		return totalPages;
	}

	public static ContactsListAdapter getAdapter(AttentionFansActivity activity) {
		return activity.adapter;
	}

	public static String setKeyword(AttentionFansActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static void applyUserList(AttentionFansActivity activity, List list) {
		activity.updateList(list);
	}

	public static JazzyListView getFriendListView(AttentionFansActivity activity) {
		return activity.listView;
	}

	public static void applyFilter(AttentionFansActivity activity, String filterStr) {
		activity.filterFriends(filterStr);
	}

	public static EditText getSearchEdit(AttentionFansActivity activity) {
		return activity.searchEdit;
	}

	public static int getPage(AttentionFansActivity activity) {
		return activity.page;
	}

	public static List getAllFriends(AttentionFansActivity activity) {
		return activity.allFriends;
	}

	public static int getTotalPages(AttentionFansActivity activity) {
		return activity.totalPages;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_constacts_frends);
		initViews();
		getFriends();
	}

	private void initViews() {
		comparator = new UserSortComparator();
		characterParser = PinyinHelper.getInstance();
		findViewById(R.id.rl_main_title).setVisibility(View.VISIBLE);
		findViewById(R.id.add_contants).setVisibility(View.GONE);// 添加好友按钮
		// Starts the page-loading animation before any request is sent.
		AnimationHelper.startAnimation((ImageView) findViewById(R.id.iv_pageload));
		((TextView) findViewById(R.id.tv_main_title))
				.setText(getIntent().getStringExtra("title"));
		searchEdit = (EditText) findViewById(R.id.edit_search);// 搜索框
		listView = (JazzyListView) findViewById(R.id.frends_list);// 好友列表
		letterList = (LetterlistViewForFriend) findViewById(R.id.listview);
		adapter = new ContactsListAdapter(this);
		listView.setAdapter(adapter);
		// Pulling to load more is turned off here, so in this class onLoadMore runs only if
		// something enables it later.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		bindListeners();
	}

	private void bindListeners() {
		findViewById(R.id.iv_back).setOnClickListener(
				new AttentionFansBackListener(this));// 返回键
		findViewById(R.id.contants_serach).setOnClickListener(
				new AttentionFansSearchClickListener(this));// 搜索按钮
		letterList
				.setOnTouchingLetterChangedListener(new AttentionFansLetterListener(
						this));// 侧边栏字母导航item
		listView.setOnItemClickListener(new AttentionFansItemClickListener(
				this));// 好友列表item
		searchEdit.setOnFocusChangeListener(new AttentionFansFocusListener(this));// 搜索文本焦点事件
		searchEdit.addTextChangedListener(new AttentionFansSearchTextWatcher(
				this));// 搜索文本监听事件
	}

	/**
	 * 获取关注，或是被关注的人群
	 */
	public void getFriends() {
		RequestParams params = new RequestParams();
		// The request body is built by string concatenation. For example, page 2 with keyword "li"
		// gives {"rows":10,"page":2,"nickName":"li"}.
		params.add("json", "{\"rows\":10,\"page\":" + page
				+ ",\"nickName\":\"" + keyword + "\"}");
		// The endpoint comes from the starting intent, so the same screen can serve the list of
		// people followed and the list of fans.
		ApiClient.post(this, getIntent().getStringExtra("url"), params,
				new AttentionFansResponseHandler(this));
	}

	// 更新列表
	private void updateList(List<User> users) {
		filteredFriends.clear();
		// The clear above empties the list object held before this line, and then the field is
		// pointed at a new sorted copy.
		filteredFriends = buildSortedCopy(users);
		Collections.sort(filteredFriends, comparator);
		adapter.setUserList(filteredFriends);
	}

	/** 复制用户列表并设置排序字母 */
	private List<User> buildSortedCopy(List<User> users) {
		// Each user is rebuilt field by field, so adding sort letters never changes the objects
		// passed in.
		List<User> result = new ArrayList<User>();
		for (int i = 0; i < users.size(); i++) {
			User user = new User();
			user.setNickName(users.get(i).getNickName());
			user.setHeadImg(users.get(i).getHeadImg());
			user.setTagsList(users.get(i).getTagsList());
			user.setUserId(users.get(i).getUserId());
			user.setUserName(users.get(i).getUserName());
			user.setUserSign(users.get(i).getUserSign());
			user.setPhoto(users.get(i).getPhoto());
			user.setAge(users.get(i).getAge());
			user.setSex(users.get(i).getSex());
			user.setEmployee(users.get(i).getEmployee());
			// An empty spelling gives an empty letter, which sorts under "#".
			String selling = characterParser.getSelling(
					users.get(i).getNickName());
			// Only the first character of the spelling is kept, upper-cased. A spelling starting
			// with "w" gives "W".
			String pinyin = selling.length() > 0 ? selling.substring(0, 1)
					.toUpperCase() : "";
			// 正则表达式，判断首字母是否是英文字母
			if (pinyin.matches("[A-Z]")) {
				user.setSortLetters(pinyin.toUpperCase());
			} else {
				user.setSortLetters("#");
			}
			result.add(user);
		}
		return result;
	}

	/** 根据输入框中的值来过滤数据并更新ListView */
	private void filterFriends(String filterStr) {
		List<User> filterList = new ArrayList<User>();
		// An empty query shows the whole sorted list again.
		if (TextUtils.isEmpty(filterStr)) {
			filterList = filteredFriends;
		} else {
			filterList.clear();
			for (User user : filteredFriends) {
				String name = user.getNickName();
				// A user matches if the nickname contains the query anywhere, or if the spelling
				// of the nickname from characterParser starts with the query.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterList.add(user);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterList, comparator);
		adapter.setUserList(filterList);
	}

	// 打开搜索按钮事件的处理方法（让输入框获取焦点并显示），用动画实现
	public void openEditext() {
		// The flag is private, and no shown code clears it, so only the first call reveals and
		// animates the search box.
		if (!searchOpened) {
			searchOpened = true;
			// 使输入框获取焦点
			searchEdit.setFocusable(true);
			searchEdit.setVisibility(View.VISIBLE);
			// 设置动画方向
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					searchEdit.getHeight());
			// 设置动画时间
			animation.setDuration(1000);
			animation.setInterpolator(new LinearInterpolator());
			searchEdit.setAnimation(animation);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always starts again from the first page and keeps the current keyword.
		page = 1;
		getFriends();
	}

	@Override
	public void onLoadMore() {
		// The page count stops at totalPages. With page 3 of 3, nothing is requested.
		if (page < totalPages) {
			page++;
			getFriends();
		}

	}
}
