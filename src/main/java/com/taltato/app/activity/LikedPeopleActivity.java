/*
 * Shows the users who liked one record. onCreate reads the record id and posts one request for the
 * first page of likers to client/doSupportList, handing this activity to the response handler. The
 * adapter and user list start unset and are assigned only through the static setters at the
 * bottom.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.List;

import unnamed.ApiClient;
import unnamed.LikedPeopleAdapter;
import unnamed.LikedPeopleBackClickListener;
import unnamed.LikedPeopleItemClickListener;
import unnamed.LikedPeopleResponseHandler;
import unnamed.LogUtils;

/**
 * 消息-点赞人列表界面 
 */
public class LikedPeopleActivity extends BaseActivity {

	private ListView listView;
	private LikedPeopleAdapter adapter;
	/** 对应列表item下的用户实体 */
	private List<User> users;
	/** 传过来的文章id */
	private String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courtyard_liked_people);

		// The "id" extra is required and is inserted unquoted into the request as recordId. The
		// feed rows put it as a Long, the status detail as a String.
		this.id = getIntent().getExtras().get("id") + "";

		this.listView = (ListView) this.findViewById(R.id.lv_courtyard_liked_people);
		this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// 获取数据
		this.getData();

		// 顶部返回
		this.bindBackButton();

		this.listView.setOnItemClickListener(new LikedPeopleItemClickListener(this));

	}

	/**
	 * 导航栏返回按钮
	 */
	private void bindBackButton() {
		this.findViewById(R.id.iv_back).setOnClickListener(new LikedPeopleBackClickListener(this));
	}

	public void getData() {
		RequestParams params = new RequestParams();
		// Only the first 10 likers are requested, e.g. an id of 123 gives
		// {"recordId":123,"rows":10,"page":1}.
		String json = "{\"recordId\":" + this.id + ",\"rows\":10,\"page\":1}";
		params.add("json", json);

		// 打印传过去的数据
		LogUtils.i("app_LikeJSON:" + params.toString());
		ApiClient.post(this, "client/doSupportList", params, new LikedPeopleResponseHandler(this));
	}

	/**
	 * Static accessors let code outside the class, given an instance, read or replace the list
	 * view, adapter and users.
	 */
	public static ListView getListView(LikedPeopleActivity activity) { return activity.listView; }
	public static LikedPeopleAdapter getAdapter(LikedPeopleActivity activity) { return activity.adapter; }
	public static void setAdapter(LikedPeopleActivity activity, LikedPeopleAdapter adapter) { activity.adapter = adapter; }
	public static List<User> getUsers(LikedPeopleActivity activity) { return activity.users; }
	public static void setUsers(LikedPeopleActivity activity, List<User> users) { activity.users = users; }
}
