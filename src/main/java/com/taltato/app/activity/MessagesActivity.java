/*
 * Hosts the messages list fragment and ties it to the chat service. onResume binds XXService
 * through a MessagesServiceConnection and checks login, and onPause unbinds, so the binding lasts
 * only while the screen is in the foreground. A new message swaps in a fresh MessagesFragment. A
 * send-state change writes the message to the local database under its session key.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.XXBroadcastReceiver;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.fragment.MessagesFragment;
import com.taltato.app.service.XXService;

import unnamed.AppLog;
import unnamed.ConnectionMessageListener;
import unnamed.MessagesBackListener;
import unnamed.MessagesServiceConnection;
import unnamed.UserPrefs;
import unnamed.XmppConnection;

/**
 * 消息的界面.
 */
public class MessagesActivity extends BaseFragmentActivity implements
		ConnectionMessageListener {
	private XXService chatService;
	private boolean isLoggedIn;
	private DBHelper dbHelper;

	/**
	 * Static accessors let outside code holding the activity read and set the bound service.
	 */
	public static XXService getChatService(MessagesActivity activity) {
		return activity.chatService;
	}

	public static XXService setChatService(MessagesActivity activity, XXService chatService) {
		activity.chatService = chatService;
		return chatService;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		unbindChatService();
		// Removes this activity from the receiver's static listener list while paused.
		XXBroadcastReceiver.netChangeListeners.remove(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbHelper = new DBHelper(getApplicationContext());
		setContentView(R.layout.activity_messages);
		// The fragment is tagged MessagesFragment, and the same tag is reused whenever it is
		// replaced.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, MessagesFragment.newInstance(), "MessagesFragment")
				.commit();
		setupFragments();
		bindBackButton();
	}

	private void setupFragments() {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		bindChatService();
		isLoggedIn = UserPrefs.isLogin(this);
		// When not logged in, the login screen is started on top; this activity is not finished.
		if (!isLoggedIn) {
			Toast.makeText(getApplicationContext(), "登录超时，请重新验证", Toast.LENGTH_LONG)
					.show();
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	private void bindBackButton() {
		findViewById(R.id.iv_back).setOnClickListener(
				new MessagesBackListener(this));
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}

	@Override
	public void newMessageComing(Message message) {
		// Replacing it with a new instance rebuilds the list so the new message shows.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, MessagesFragment.newInstance(), "MessagesFragment")
				.commit();
	}

	@Override
	public void sendStateChanged(Message message) {
		// The XMPP domain suffix is stripped to form the key, so chat user u1@DOMAIN becomes
		// Messages_u1. replaceAll treats its pattern as a regex, so dots in the domain match any
		// character.
		String sessionKey = "Messages_"+ message.getChatUser().replaceAll("@" + XmppConnection.DOMAIN, "");
		DBHelper.updateMessage(dbHelper.getWritableDatabase(),sessionKey, message);
	}

	ServiceConnection serviceConnection = new MessagesServiceConnection(this);

	private void bindChatService() {
		// BIND_AUTO_CREATE creates the service if needed.
		bindService(new Intent(this, XXService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void unbindChatService() {
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			// Unbinding a connection that was never bound throws IllegalArgumentException, which
			// is only logged here.
			AppLog.error("Service wasn't bound!");
		}
	}

}
