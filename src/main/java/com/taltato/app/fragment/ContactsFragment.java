/*
 * Shows the user's contacts in a list with a quick alphabetic bar. onCreate reads two optional
 * string arguments, and onCreateView finds the list and bar and then queues a FriendsRefreshTask
 * on the inflated view. getFriends always asks "client/myFriendsList" for the first 10 rows, and
 * ContactsListHandler receives the reply. The contact list and the adapter are stored through the
 * static setters, and initItemClick attaches the item click listener to the list.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.User;
import com.taltato.app.view.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserContactAdapter;
import unnamed.FriendsRefreshTask;
import unnamed.ContactsListHandler;
import unnamed.ContactsItemClickListener;
import unnamed.ApiClient;

/**
 *  我的联系人列表
 */
public class ContactsFragment extends Fragment  {
	private ListView listView;
	private QuickAlphabeticBar quickBar;
	private List<User> contacts = new ArrayList<User>();
	private UserContactAdapter contactsAdapter;
	private String param1;
	private String param2;
	/**
	 * No member of this class changes it, so every request sends an empty nickName.
	 */
	private String keyWord = "";
	
	/**
	 * The values are stored in the arguments Bundle under "param1" and "param2", and onCreate
	 * reads them back. Fragment arguments are kept when the fragment is recreated.
	 */
	public static ContactsFragment newInstance(String param1, String param2) {
		ContactsFragment fragment = new ContactsFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment made without newInstance has no arguments, so both fields stay null.
		if (getArguments() != null) {
			param1 = getArguments().getString("param1");
			param2 = getArguments().getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contactView = inflater.inflate(R.layout.fragment_contact_list,
				container, false);
		listView = (ListView) contactView.findViewById(R.id.acbuwa_list);
		quickBar = (QuickAlphabeticBar) contactView.findViewById(R.id.fast_scroller);
		// View.post runs the task on the main thread after onCreateView returns, so listView and
		// quickBar are already assigned by then.
		contactView.post(new FriendsRefreshTask(this));
		return contactView;
	}
	
	/**
	 * The body is always {"rows":10,"page":1,"nickName":""} because keyWord never changes. keyWord
	 * is placed between the quotes as it is, without escaping.
	 */
	public void getFriends() {
		RequestParams params = new RequestParams();
		params.add("json",
				"{\"rows\":10,\"page\":1," + "\"nickName\":\"" + keyWord
						+ "\"}" + "");
		ApiClient.post(getActivity(), "client/myFriendsList", params,
				new ContactsListHandler(this));
	}
	/**
	 * 点击事件
	 */
	private void initItemClickListener() {
		// Attaches the listener built with this fragment; it runs through initItemClick.
		listView.setOnItemClickListener(new ContactsItemClickListener(this));
		
	}
	
	/**
	 * 友盟统计调用
	 */
	@Override
	public void onResume() {
		super.onResume();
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
	 * These static methods hand out and replace the private list, adapter and contacts.
	 * contactsAdapter stays null until setContactsAdapter is called.
	 */
	public static ListView getListView(ContactsFragment fragment) {
		return fragment.listView;
	}

	public static List<User> getContacts(ContactsFragment fragment) {
		return fragment.contacts;
	}

	public static void setContacts(ContactsFragment fragment, List<User> contacts) {
		fragment.contacts = contacts;
	}

	public static UserContactAdapter getContactsAdapter(ContactsFragment fragment) {
		return fragment.contactsAdapter;
	}

	public static void setContactsAdapter(ContactsFragment fragment, UserContactAdapter contactsAdapter) {
		fragment.contactsAdapter = contactsAdapter;
	}

	public static void initItemClick(ContactsFragment fragment) {
		fragment.initItemClickListener();
	}
}
