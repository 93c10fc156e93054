/*
 * Shows two tabbed pages, sign-ups and attention, in a ViewPager backed by a fragment adapter,
 * with listener classes switching tabs and following swipes through the static accessors. onCreate
 * must add the fragments before initViews builds the adapter. initViews must run before
 * bindListeners, because the page-change listener is set on viewPager. The activity also receives
 * chat events, and a send-state change writes that message into a per-contact database table.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.EventInvitationsAdapter;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.fragment.AttentionFragment;
import com.taltato.app.fragment.MessagesFragment;
import com.taltato.app.fragment.SingUpFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectionMessageListener;
import unnamed.EventInvitationsCloseListener;
import unnamed.InvitationsFirstTabListener;
import unnamed.InvitationsPageChangeListener;
import unnamed.InvitationsSecondTabListener;
import unnamed.XmppConnection;


public class EventInvitationsActivity extends BaseFragmentActivity implements ConnectionMessageListener{
	
	private ViewPager viewPager;
	private RadioGroup tabIndicator;
	/**
	 * Fill order sets page order: index 0 is SingUpFragment and index 1 is AttentionFragment.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	// Accessors used by the listener classes
	public static ViewPager getViewPager(EventInvitationsActivity activity) {
		return activity.viewPager;
	}

	public static RadioGroup getTabIndicator(EventInvitationsActivity activity) {
		return activity.tabIndicator;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitations_event);
		
		fragments.add(new SingUpFragment());
		fragments.add(new AttentionFragment());
		initViews();
		bindListeners();
	}
	private void bindListeners() {                                                    
		findViewById(R.id.ll_back).setOnClickListener(new EventInvitationsCloseListener(this));
		findViewById(R.id.sing_up).setOnClickListener(new InvitationsFirstTabListener(this));
		findViewById(R.id.attention).setOnClickListener(new InvitationsSecondTabListener(this));
		viewPager.setOnPageChangeListener(new InvitationsPageChangeListener(this));
	}
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		tabIndicator = (RadioGroup) findViewById(R.id.tab_pager_indicator);
		EventInvitationsAdapter adapter = new EventInvitationsAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so Umeng analytics can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	
	
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}

	@Override
	public void newMessageComing(Message message) {
		MessagesFragment fragment = new MessagesFragment();
		fragment.setData();
		
	}

	@Override
	public void sendStateChanged(Message message) {
		// The table name is "Messages_" followed by the chat user with "@" and the domain removed,
		// so "user1@" + DOMAIN becomes "Messages_user1".
		String tableName = "Messages_" + message.getChatUser().replaceAll("@" + XmppConnection.DOMAIN, "");
		// Updates the stored row for this message in that table through the inherited dbHelper.
		DBHelper.updateMessage(dbHelper.getWritableDatabase(), tableName, message);
	}
}
