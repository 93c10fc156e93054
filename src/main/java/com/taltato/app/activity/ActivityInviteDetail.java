/*
 * Shows the one-to-one invitation list for the user id passed as "userId", requesting 10 rows per
 * page. InviteDetailLoadHandler receives the activity and works on its page, totalPages, invites
 * and adapter through the static accessors. Two rows lead either to a chat in FormClient or to the
 * invitation screen, built from the "inviteUser" extra, and both close this screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.InviteDetailAdapter;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.InviteDetailLoadHandler;

/**
 * 约请详情列表
 * */
public class ActivityInviteDetail extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

	/**
	 * Falls back to 0 when the intent has no "userId" extra.
	 */
	private Long userId;
	private EventInvite invite;
	private int page = 1;
	/**
	 * Stays 0 until set through setTotalPages, so onLoadMore issues no request before then.
	 */
	private int totalPages = 0;
	private JazzyListView listView;
	private List<EventInvite> invites = new ArrayList<EventInvite>();
	private InviteDetailAdapter adapter;

	// Accessors used by the response handler
	public static int setTotalPages(ActivityInviteDetail detail, int totalPages) {
		detail.totalPages = totalPages;
		return totalPages;
	}

	public static JazzyListView getListView(ActivityInviteDetail detail) {
		return detail.listView;
	}

	public static List setInvites(ActivityInviteDetail detail, List invites) {
		detail.invites = invites;
		return invites;
	}

	public static int getPage(ActivityInviteDetail detail) {
		return detail.page;
	}

	public static List getInvites(ActivityInviteDetail detail) {
		return detail.invites;
	}

	public static int getTotalPages(ActivityInviteDetail detail) {
		return detail.totalPages;
	}

	// Returns the page number before it is incremented
	public static int incrementPage(ActivityInviteDetail detail) {
		return detail.page++;
	}

	public static InviteDetailAdapter getAdapter(ActivityInviteDetail detail) {
		return detail.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_detail);
		findViewById(R.id.iv_back).setOnClickListener(this);
		userId = getIntent().getLongExtra("userId", 0l);
		invite = (EventInvite) getIntent().getSerializableExtra("inviteUser");
		findViewById(R.id.rl_mag).setOnClickListener(this);
		findViewById(R.id.rl_invten).setOnClickListener(this);
		listView = (JazzyListView) findViewById(R.id.jlv_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		adapter = new InviteDetailAdapter(this);
		listView.setAdapter(adapter);
		loadInvites();
	}

	private void loadInvites() {
		RequestParams params = new RequestParams();
		// Unquoted keys, with the current page sent as it is; loadInvites never advances it. For
		// example, userId 42 on page 2 gives {userId:42,rows:10,page:2}.
		String json = "{userId:" + userId + ",rows:" + 10 + ",page:" + page + "}";
		params.add("json", json);
		ApiClient.post(getApplicationContext(), "client/eventInviteOneToOneList", params,
				new InviteDetailLoadHandler(this));
	}

	@Override
	public void onClick(View v) {
		// finish() only schedules the close, so the intent built in the switch is still started
		// below. rl_mag and rl_invten need the "inviteUser" extra, or invite is null.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.rl_mag:
			intent = new Intent(this, FormClient.class);
			intent.putExtra("userId", userId + "");
			intent.putExtra("username", invite.getUserName());
			intent.putExtra("headImg", invite.getHeadImg());
			intent.putExtra("nickName", invite.getNickName());
			finish();
			break;
		case R.id.rl_invten:
			intent = new Intent(this, EventInvitationsActivity.class);
			intent.putExtra("YQ_userId", userId + "");
			// fastjson turns the whole invite object into a JSON string for the next screen.
			intent.putExtra("YQ_JSON", JSON.toJSONString(invite));
			finish();
			break;
		default:
			break;
		}
		if (intent != null) {
			this.startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes the next request fetch the first page again.
		page = 1;
		loadInvites();
	}

	@Override
	public void onLoadMore() {
		// Loads only while page has not passed totalPages. With 3 pages, page 3 loads and page 4
		// stops. Load-more is switched off in onCreate, though.
		if (page <= totalPages) {
			loadInvites();
		}
	}
}
