/*
 * Shows the user's friends, fetched page by page from "client/myFriendsList", grouped and sorted
 * by the first pinyin letter of each nickname, with a letter index bar and a search field that
 * filters the loaded list in place. onCreateView finds the views, attaches listener objects built
 * with this fragment, and sends the first request at once. The reply goes to
 * FriendsListResponseHandler, and sortUsers turns a list of users into sorted copies for the
 * adapter. The request body is built from page and keyWord when getFriends runs, so change those
 * before calling it. The static methods at the end let code outside the class reach private views,
 * lists and paging state.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.ContactsListAdapter;
import com.taltato.app.entity.User;
import com.taltato.app.view.LetterlistViewForFriend;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LetterSelectListener;
import unnamed.FriendItemClickListener;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchTextWatcher;
import unnamed.FriendsListResponseHandler;
import unnamed.AnimationHelper;
import unnamed.PinyinHelper;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserSortComparator;

/**
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page only while pages
 * remain.
 */
public class ConstactsFrendsFragment extends Fragment  implements
XListView.XListViewListener {

	private LetterlistViewForFriend letterlistView;

	private EditText searchEdit;

	private ContactsListAdapter friendlistAdapter;

	/**
	 * Only openEditext sets this, and nothing in this class sets it back, so the slide-in
	 * animation plays at most once per fragment instance.
	 */
	private boolean searchOpened;

	private PinyinHelper pinyinHelper;
	private UserSortComparator sortComparator; // 排序
	private JazzyListView friendlistView;
	/**
	 * Sent as the nickName field of every request. It starts empty and is changed through
	 * setKeyword.
	 */
	private String keyWord = "";// 点击搜索 传递过来的keyWord的值
	/**
	 * Nothing in this class writes to it. It is only reached through getFriendList, which returns
	 * this same list object.
	 */
	private List<User> userList = new ArrayList<User>(); // 加载网路数据后的，List

	/**
	 * The sorted, letter-tagged list that sortUsers last gave to the adapter. filterUsers searches
	 * only this list, so filtering finds nothing until sortUsers has run.
	 */
	private List<User> sourceDateList = new ArrayList<User>(); // 过滤外字母的List

	private int page = 1; // 当前在那一页
	/**
	 * Stays 0 until setTotalPages records a count, so onLoadMore does nothing before the first
	 * reply arrives.
	 */
	private int totalPage = 0; // 总共有多少页
	private View loadView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contactView = inflater.inflate(R.layout.fragment_constacts_frends, null);
		initViews(contactView);
		
		// 加载网络数据
		getFriends();
		return contactView;
	
	}

	private void initViews(View contactView) {
		ImageView imageView = (ImageView) contactView.findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(imageView);
		
		
		sortComparator = new UserSortComparator();
		pinyinHelper = PinyinHelper.getInstance();

		searchEdit = (EditText) contactView.findViewById(R.id.edit_search);

		friendlistView = (JazzyListView) contactView
				.findViewById(R.id.frends_list);
		letterlistView = (LetterlistViewForFriend) contactView.findViewById(R.id.listview);
		loadView = contactView.findViewById(R.id.in_pagetload); // 第一次加载
		friendlistAdapter = new ContactsListAdapter(getActivity());
		friendlistView.setAdapter(friendlistAdapter);
		// Load-more starts off and pull-to-refresh starts on. Both callbacks come back to this
		// fragment through setXListViewListener.
		friendlistView.setPullLoadEnable(false);
		friendlistView.setPullRefreshEnable(true);
		friendlistView.setXListViewListener(this);
		friendlistView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// Must run after the fields above are set, because the listeners attach to searchEdit,
		// friendlistView and letterlistView, and those would still be null before this point.
		initListeners();

	}

	private void initListeners() {
		letterlistView.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
		friendlistView.setOnItemClickListener(new FriendItemClickListener(this));
		searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	
	/**
	 * With page 2 and keyWord "li", the body is {"rows":10,"page":2,"nickName":"li"}. The post is
	 * asynchronous, so the list changes only when FriendsListResponseHandler handles the reply.
	 */
	public void getFriends() {
		RequestParams params = new RequestParams();
		// JSONObject.quote adds the surrounding quotes and escapes the keyword, so a"b becomes
		// "a\"b" and the body stays valid JSON. The body asks for the current page with 10 rows.
		params.add("json",
				"{\"rows\":10,\"page\":" + page + "," + "\"nickName\":" + JSONObject.quote(keyWord)
						+ "}" + "");
		LogUtils.i("sss_JONS:" + params.toString());
		ApiClient.post(getActivity(), "client/myFriendsList", params,
				new FriendsListResponseHandler(this));
	}

	/**
	 * 复制用户数据，填充首字母后按a-z排序，再设置给adapter
	 * 
	 * @param sourceCacheList
	 */
	private void sortUsers(List<User> sourceCacheList) {
		LogUtils.i("yjp0_constatcts_sortUser");
		// Builds new User objects field by field. Setting letters on them and sorting them below
		// changes neither the caller's list nor its users.
		List<User> cacheList = new ArrayList<User>();
		for(int i=0 ;i<sourceCacheList.size();i++){
			User user = new User();
			user.setHeadImg(sourceCacheList.get(i).getHeadImg());
			user.setUserName(sourceCacheList.get(i).getUserName());
			user.setAge(sourceCacheList.get(i).getAge());
			user.setSex(sourceCacheList.get(i).getSex());
			user.setNickName(sourceCacheList.get(i).getNickName());
			user.setUserSign(sourceCacheList.get(i).getUserSign());
			user.setUserId(sourceCacheList.get(i).getUserId());
			user.setPhoto(sourceCacheList.get(i).getPhoto());
			user.setTagsList(sourceCacheList.get(i).getTagsList());
			user.setNickPingyin(sourceCacheList.get(i).getNickPingyin());
			
			cacheList.add(user);
		}
		LogUtils.i("yjp0_constatcts:1");
		// Replaces sourceDateList with a second set of copies that carry a sort letter.
		// filterUsers later searches this field.
		sourceDateList = fillSortLetters(cacheList);
		LogUtils.i("yjp0_constatcts:2");
		// 根据a-z进行排序源数据
		Collections.sort(sourceDateList, sortComparator);
		LogUtils.i("yjp0_constatcts:3");
		
		friendlistAdapter.setUserList(sourceDateList);

	}
	
	//整理联系人数据集合  是为了判断字母
	private List<User> fillSortLetters(List<User> sourceList) {
		// Each user gets the upper-cased first letter of the nickname's pinyin. For example,
		// pinyin "zhangsan" gives "Z", and a nickname whose pinyin starts with a digit gives "#".
		List<User> filledList = new ArrayList<User>();
		for (int i = 0; i < sourceList.size(); i++) {
			LogUtils.i("yjp0_filledData:"+i);
			User user = new User();
			user.setNickName(sourceList.get(i).getNickName());
			user.setHeadImg(sourceList.get(i).getHeadImg());
			user.setTagsList(sourceList.get(i).getTagsList());
			user.setUserId(sourceList.get(i).getUserId());
			user.setUserName(sourceList.get(i).getUserName());
			user.setUserSign(sourceList.get(i).getUserSign());
			user.setPhoto(sourceList.get(i).getPhoto());
			user.setAge(sourceList.get(i).getAge());
			user.setSex(sourceList.get(i).getSex());
			
			// 汉字转换成拼音
			String pinyin = pinyinHelper.getSelling(sourceList.get(i).getNickName());
			// An empty pinyin gives an empty letter, which sorts under "#".
			String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				user.setSortLetters(sortString.toUpperCase());
			} else {
				user.setSortLetters("#");
			}

			filledList.add(user);
		}
		return filledList;

	}



	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterUsers(String filterStr) {
		// An empty filter reuses sourceDateList itself, so the sort below reorders that shared
		// list in place. Any other filter builds a new list of matches.
		List<User> filterDateList = new ArrayList<User>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceDateList;
		} else {
			filterDateList.clear();
			for (User sortModel : sourceDateList) {
				String name = sortModel.getNickName();
				// A user matches if the raw nickname contains the text anywhere, or if its pinyin
				// starts with it. Both checks are case-sensitive: "zh" matches pinyin "zhangsan",
				// but "ZH" does not.
				if (name.indexOf(filterStr.toString()) != -1
						|| pinyinHelper.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, sortComparator);
		friendlistAdapter.setUserList(filterDateList);
	}

	public void openEditext() {
		// 如果开着，就不进行动画
		if (!searchOpened) {
			searchOpened = true;
            searchEdit.setFocusable(true);
			searchEdit.setVisibility(View.VISIBLE);
			// Moves from one field height above its place into its place over 1000 ms. If
			// the field is not laid out yet, getHeight() is 0 and nothing moves.
			TranslateAnimation ta = new TranslateAnimation(0, 0, -searchEdit
					.getHeight(), 0);
			ta.setDuration(1000);
			ta.setInterpolator(new LinearInterpolator());
			searchEdit.setAnimation(ta);

		}
	}

	/**
	 * 刷新和加载更多监听
	 */
	@Override
	public void onRefresh() {
		// Goes back to the first page before the request, so a refresh after paging loads page 1
		// again.
		page = 1;
		getFriends();
	}

	@Override
	public void onLoadMore() {
		// With page 2 and totalPage 3, page 3 is requested. Once page reaches totalPage, further
		// calls do nothing.
		if (page < totalPage) {
			page++;
			getFriends();
		}
	}
	
	/**
	 * 友盟统计调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Starts the page with the same simple class name that onPause ends, so the two calls pair
		// up.
		MobclickAgent.onPageStart(getClass().getSimpleName());

	}

	/**
	 * 友盟统计调用
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * These static methods read and write the private fields of the fragment passed in, with no
	 * checks.
	 */
	public static ContactsListAdapter getAdapter(ConstactsFrendsFragment fragment) {
		return fragment.friendlistAdapter;
	}

	public static JazzyListView getListView(ConstactsFrendsFragment fragment) {
		return fragment.friendlistView;
	}

	public static View getLoadingView(ConstactsFrendsFragment fragment) {
		return fragment.loadView;
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the fragment's state.
	 */
	public static List<User> getFriendList(ConstactsFrendsFragment fragment) {
		return fragment.userList;
	}

	public static int getPage(ConstactsFrendsFragment fragment) {
		return fragment.page;
	}

	public static int getTotalPages(ConstactsFrendsFragment fragment) {
		return fragment.totalPage;
	}

	/**
	 * The value stored here is the limit that onLoadMore checks.
	 */
	public static void setTotalPages(ConstactsFrendsFragment fragment, int totalPage) {
		fragment.totalPage = totalPage;
	}

	/**
	 * Only takes effect on the next getFriends call. Page is not reset, so a new keyword sent
	 * without also resetting page goes out with the current page.
	 */
	public static void setKeyword(ConstactsFrendsFragment fragment, String keyWord) {
		fragment.keyWord = keyWord;
	}

	/**
	 * Replaces sourceDateList and the adapter's data with sorted copies of the given users.
	 */
	public static void sortUsersOf(ConstactsFrendsFragment fragment, List<User> users) {
		fragment.sortUsers(users);
	}

	public static void filterUsersOf(ConstactsFrendsFragment fragment, String filterStr) {
		fragment.filterUsers(filterStr);
	}
}
