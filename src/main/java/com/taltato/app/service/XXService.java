/*
 * Runs the XMPP chat connection as a bound, sticky Android service and keeps it alive by logging
 * in again after failures. login starts one connecting thread at a time; private transitions then
 * move connectionStatus between -1 (failed or logged out), 1 (connecting) and 0 (connected), and
 * report each change to the registered ConnectionMessageListener. On failure, connectionFailed
 * arms a RECONNECT alarm with a backoff that doubles from 5 to at most 600 seconds, and
 * ReconnectReceiver calls login when it fires; network changes trigger login as well. The service
 * also forwards roster edits, posts HTTP uploads and user lookups through ApiClient, and writes
 * event and roster rows to SQLite. Static methods at the end give other classes access to the
 * connection, the connecting thread, the handler and the private transitions.
 */
package com.taltato.app.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.XXBroadcastReceiver;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.DaliyRecord;
import com.taltato.app.entity.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import unnamed.AppLog;
import unnamed.ConnectThread;
import unnamed.ConnectionMessageListener;
import unnamed.NetworkUtils;
import unnamed.NewMessageTask;
import unnamed.PeriodicTask;
import unnamed.PrefUtils;
import unnamed.PublishRecordCallback;
import unnamed.QueryUserCallback;
import unnamed.ServiceDisconnectTask;
import unnamed.ServiceReconnectTask;
import unnamed.ServiceStringTask;
import unnamed.UploadPhotoCallback;
import unnamed.XmppConnection;
import unnamed.XmppException;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.DialogUtils;

public class XXService extends BaseService implements XXBroadcastReceiver.NetChangeListener {
	/**
	 * -1 means failed or logged out, 1 means connecting (onConnecting) and 0 means connected
	 * (applyLedSettings); ReconnectReceiver only attempts a login while the value is -1.
	 */
	private int connectionStatus = -1; // 标记连接状态
	private XmppConnection xmppConnection;
	private ConnectionMessageListener connectionListener;
	private Handler handler = new Handler();
	private IBinder binder = new LocalBinder();// 本地绑定，不识别其它进程
	// 手动退出标记，为true时连接失败后不再安排重连
	private boolean manualStop = false;

	/**
	 * Delay in seconds before the next reconnect alarm; connectionFailed doubles it after each
	 * scheduled alarm and applyLedSettings resets it to 5.
	 */
	private int reconnectDelay = 5;
	/**
	 * Built once in onCreate with FLAG_UPDATE_CURRENT, so every alarm set and cancel in this class
	 * refers to the same pending broadcast.
	 */
	private PendingIntent reconnectPendingIntent;
	private static final String RECONNECT = "com.taltato.app.RECONNECT_ALARM";
	private Intent reconnectIntent = new Intent(RECONNECT);
	private BroadcastReceiver reconnectReceiver = new ReconnectReceiver();
	/**
	 * Data strings of the intents of current bindings: added on bind and rebind, removed on
	 * unbind.
	 */
	private HashSet<String> hashSet = new HashSet<String>();
	private ActivityManager activityManager;

	/**
	 * Set from outside through setIsChatting; this class only stores it.
	 */
	private boolean isChatting = false;

	private Message pendingChatMsg = new Message();

	private DBHelper helper = new DBHelper(this);

	private Thread thread;

	/**
	 * Beyond returning the binder, a bind whose action is the boot-completed action logs in with
	 * the stored user info when both account and password are non-empty.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		AppLog.info(XXService.class, "[SERVICE] onBind");
		// Stored so that onUnbind can remove the same string when this client unbinds.
		String string = intent.getDataString();
		if (string != null) {
			hashSet.add(string);
		}
		if (intent != null && intent.getAction() != null) {
			if (TextUtils.equals(intent.getAction(),
					"com.taltato.app.action.BOOT_COMPLETED")) {
				String account = UserPrefs.getUserInfo(
						getApplicationContext()).getUserName();
				String password = UserPrefs.getUserInfo(
						getApplicationContext()).getPassword();
				if (!TextUtils.isEmpty(account)
						&& !TextUtils.isEmpty(password)) {
					login(account, password);
				}
			}
		}
		// The binder only hands back this service instance, so it works for callers in the same
		// process only.
		return binder;
	}

	public class LocalBinder extends Binder {
		public XXService getService() {
			return XXService.this;
		}
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		String string = intent.getDataString();
		if (string != null) {
			hashSet.add(string);
		}
		if (intent != null && intent.getAction() != null) {
			if (TextUtils.equals(intent.getAction(),
					"com.taltato.app.action.BOOT_COMPLETED")) {
				String account = UserPrefs.getUserInfo(
						getApplicationContext()).getUserName();
				String password = UserPrefs.getUserInfo(
						getApplicationContext()).getPassword();
				if (!TextUtils.isEmpty(account)
						&& !TextUtils.isEmpty(password)) {
					login(account, password);
				}
			}
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Undoes the add made in onBind or onRebind for the same data string.
		String string = intent.getDataString();
		if (string != null) {
			hashSet.remove(string);
		}
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// From here on, onNetChange is called on connectivity changes until onDestroy removes this
		// listener.
		XXBroadcastReceiver.netChangeListeners.add(this);// 添加广播监听器
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		reconnectPendingIntent = PendingIntent.getBroadcast(this, 0,
				reconnectIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Registered for the lifetime of the service; onDestroy unregisters it, and without it the
		// alarm set in connectionFailed would have no effect.
		registerReceiver(reconnectReceiver, new IntentFilter(RECONNECT)); // 注册重连广播
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 如果是开机广播，登录连接
		if (intent != null && intent.getAction() != null) {
			if (TextUtils.equals(intent.getAction(),
					"com.taltato.app.action.BOOT_COMPLETED")) {
				User user = UserPrefs.getUserInfo(getApplicationContext());
				String account = user.getUserName();
				String password = user.getPassword();
				if (!TextUtils.isEmpty(account)
						&& !TextUtils.isEmpty(password)) {
					login(account, password);
				}
			}
		}
		// Removing before posting keeps a single pending periodicTask, scheduled one second ahead,
		// even when start commands arrive repeatedly.
		handler.removeCallbacks(periodicTask);
		handler.postDelayed(periodicTask, 1000l);
		// 服务被系统杀死后会重新创建
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XXBroadcastReceiver.netChangeListeners.remove(this);
		// The alarm is cancelled before the receiver is unregistered, so no reconnect broadcast is
		// left pending for a receiver that is gone.
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(reconnectPendingIntent);
		unregisterReceiver(reconnectReceiver);
		logout();
		// logout() above already cleared the connection and the thread, so this start runs a new
		// instance from a clean state.
		startService(new Intent(this, XXService.class));
	}

	/**
	 * Handles the RECONNECT alarm set in connectionFailed, logging in with the UserPrefs
	 * credentials unless auto-reconnect is off, a connection is already up or in progress, or
	 * either credential is empty.
	 */
	class ReconnectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLog.debug("Alarm received.");
			// The "reconnect" preference defaults to true, so auto-reconnect is on unless it was
			// explicitly turned off.
			boolean autologin = PrefUtils
					.getPrefBoolean(XXService.this, "reconnect", true);
			if (!autologin) {
				return;
			}
			if (connectionStatus != -1) {
				AppLog.debug("Reconnect attempt aborted: we are connected again!");
				return;
			}
			User user = UserPrefs.getUserInfo(XXService.this);
			String account = user.getUserName();
			String password = user.getPassword();
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
				AppLog.debug("account = null || password = null");
				return;
			} else {
				login(account, password);
			}
		}
	}

	/**
	 * 设置连接监听器
	 */
	public void registerConnectionStatusCallback(
			ConnectionMessageListener listener) {
		this.connectionListener = listener;
	}

	/**
	 * 注销连接监听器
	 */
	public void unRegisterConnectionStatusCallback() {
		this.connectionListener = null;
	}

	/**
	 * 登录 XMPP
	 */
	public void login(String account, String password) {
		// A network state of 0 is treated as no network and reported as a failure, which cancels
		// any reconnect alarm rather than starting a thread.
		if (NetworkUtils.getNetworkState(this) != 0) {
			// While thread is non-null a second call returns, so only one ConnectThread runs; the
			// field is cleared by logout or through setConnectingThread.
			if (this.thread != null) {
				AppLog.info("a connection is still goign on!");// 已经有一个线程去连接，防止多线程同时连接
				return;
			}
			this.thread = new ConnectThread(this, account, password);
			this.thread.start();
		} else {
			connectionFailed("network error");
		}
	}

	/**
	 * XMPPConnection注销
	 * 
	 * @return boolean 返回是否注销成功
	 */
	public boolean logout() {
		boolean flag = false;
		// The connecting thread is interrupted and waited on for at most 50 ms, and the field is
		// cleared in finally, so a later login can start a new thread even if the old one has not
		// ended.
		if (thread != null) {
			// try to stop connecting ConnectThread:
			synchronized (thread) {
				try {
					thread.interrupt();
					thread.join(50l);
				} catch (InterruptedException e) {
					AppLog.error("doDisconnect: failed catching connecting thread");
				} finally {
					thread = null;
				}
			}

		}
		if (xmppConnection != null)
		{
			flag = xmppConnection.logout();
			xmppConnection = null;
		}
		// Passing "logout" sets the status to -1 and cancels the reconnect alarm without notifying
		// the listener and without scheduling a retry.
		this.connectionFailed("logout");// 取消重连闹钟
		return flag;
	}

	/***************************************************************************
	 * 发送消息
	 */
	public void sendMessage(Message message) {
		// With no connection the message is dropped without any callback.
		if (xmppConnection != null) {
			xmppConnection.sendMessage(getApplicationContext(), message,
					connectionListener);
		}
	}

	/**
	 * 判断 XMPPConnection 是否已验证
	 */

	public boolean isAuthenticated() {
		// Reports false when no connection exists.
		return xmppConnection != null ? xmppConnection.isAuthenticated()
				: false;
	}

	public void clearNotifications(String from) {
		clearNotification(from);
	}

	public void postConnectionFailed(String reason) {
		// Hands the reason to a ServiceStringTask that runs on the handler's thread, so it works
		// from any thread.
		handler.post(new ServiceStringTask(this, reason));
	}

	public void setStatusFromConfig() {
		this.xmppConnection.setStatusFromConfig();
	}

	/**
	 * 实现XMPP联系人相关操作接口
	 * 
	 * @param user
	 *            Jid
	 * @param alias
	 *            昵称
	 * @param group
	 *            分组
	 */
	public void addRosterItem(String user, String alias, String group) {
		try {
			// Roster calls go straight to xmppConnection; for the methods that catch
			// XmppException, its message is shown as a toast and nothing is rethrown.
			this.xmppConnection.addRosterItem(user, alias, group);
		} catch (XmppException e) {
			DialogUtils.showToast(this, e.getMessage());
		}

	}

	public void addRosterGroup(String group) {
		this.xmppConnection.addRosterGroup(group);
	}

	public void removeRosterItem(String user) {
		try {
			this.xmppConnection.removeRosterItem(user);
		} catch (XmppException e) {
			DialogUtils.showToast(this, e.getMessage());
		}

	}

	public void moveRosterItemToGroup(String user, String group) {
		try {
			this.xmppConnection.moveRosterItemToGroup(user, group);
		} catch (XmppException e) {
			DialogUtils.showToast(this, e.getMessage());
		}
	}

	public void renameRosterItem(String jid, String newName) {
		try {
			this.xmppConnection.renameRosterItem(jid, newName);
		} catch (XmppException e) {
			DialogUtils.showToast(this, e.getMessage());
		}
	}

	public void renameRosterGroup(String group, String newGroup) {
		this.xmppConnection.renameRosterGroup(group, newGroup);
	}

	/**
	 * 请求受权
	 */

	public void requestAuthorizationForRosterItem(String user) {
		this.xmppConnection.requestAuthorizationForRosterItem(user);
	}

	/**
	 * Central failure path: marks the status -1, sets presence offline if a connection exists,
	 * then decides whether to arm the reconnect alarm.
	 */
	private void connectionFailed(String reasonResID) {// 连接失败
		AppLog.info(XXService.class, "connectionFailed: " + reasonResID);
		// 改变连接状态值
		connectionStatus = -1;
		if (xmppConnection != null) {
			this.xmppConnection.setStatusOffline();
		}

		// A manual logout ends here with the alarm cancelled and the listener not notified.
		if (TextUtils.equals(reasonResID, "logout")) {// 是否手动注销
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.cancel(reconnectPendingIntent);
			return;
		} else {
			// The manualStop check sits inside this branch, so it only stops rescheduling when a
			// listener is registered.
			if (connectionListener != null) {
				connectionListener.connectionStatusChanged(connectionStatus,
						reasonResID);
				// 手动退出时不安排重连
				if (manualStop) {
					return;
				}
			}
		}

		// Without a network, any pending alarm is cancelled; onNetChange starts the login again
		// once the network returns.
		if (NetworkUtils.getNetworkState(this) == 0) {
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.cancel(reconnectPendingIntent);
		} else {
			// These credentials come from PrefUtils, not UserPrefs; if either is empty, no alarm
			// is set or cancelled.
			String account = PrefUtils.getPrefString(this, "account", "");
			String password = PrefUtils.getPrefString(this, "password", "");
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
				boolean autologin = PrefUtils.getPrefBoolean(this, "reconnect",
						true);
				if (autologin) {
					AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
					// Backoff trace: the first failure fires after 5 s, then 10, 20, 40, 80, 160
					// and 320 s; the next doubling gives 640, which is capped to 600, and every
					// later failure waits 600 s until a connection resets the delay to 5.
					long reconnectTime = System.currentTimeMillis()
							+ reconnectDelay * 1000;
					alarmManager.set(AlarmManager.RTC_WAKEUP, reconnectTime,
							reconnectPendingIntent);
					reconnectDelay *= 2;
					if (reconnectDelay > 600) {
						reconnectDelay = 600;
					}
				} else {
					AlarmManager mAm = (AlarmManager) getSystemService(ALARM_SERVICE);
					mAm.cancel(reconnectPendingIntent);
				}
			}
		}

	}

	private void initNotificationManager() {
		handler.post(new ServiceReconnectTask(this));
	}

	/**
	 * Connected transition, reached through onConnected: status 0, backoff reset to 5 seconds, and
	 * the listener told with an empty reason.
	 */
	private void applyLedSettings() {
		connectionStatus = 0;
		reconnectDelay = 5;
		if (connectionListener != null) {
			connectionListener.connectionStatusChanged(connectionStatus, "");
		}
	}

	/**
	 * Posts a ServiceDisconnectTask to the handler; reached through the static postStatusUpdate.
	 */
	private void postStatusUpdate() {
		handler.post(new ServiceDisconnectTask(this));
	}

	/**
	 * Connecting transition: status 1, so a reconnect alarm firing now is ignored by
	 * ReconnectReceiver.
	 */
	private void onConnecting() {
		connectionStatus = 1;
		if (connectionListener != null) {
			connectionListener.connectionStatusChanged(connectionStatus, "");
		}
	}

	/**
	 * 收到新消息，交给主线程处理
	 */
	public void newMessage(String from, String message, Date lastTime,
			org.jivesoftware.smack.packet.Message.Type type) {
		// The user info is read on the calling thread, and the message is handed to a
		// NewMessageTask on the handler's thread.
		User user = UserPrefs.getUserInfo(this);
		AppLog.info("yjp_message--->>>" + message);
		handler.post(new NewMessageTask(this, from, user, message,
				lastTime, type));
	}

	public void saveEventMessage(Message msg, User user) {
		// The message content must be JSON that maps to ActivityList; the event fields below all
		// come from it.
		ActivityList publicMessage = JSON.parseObject(msg.getMsgContent(),
				ActivityList.class);

		SQLiteDatabase database = helper.getWritableDatabase();
		// Both tables are prepared before the insert below so the write has a table to go into.
		DBHelper.newEventTable(database);
		DBHelper.newEventMessageTable(database);
		ContentValues values = new ContentValues();
		values.put("eventId", publicMessage.getEventId());
		values.put("eventMsgContent", publicMessage.getMessageContent());
		values.put("lastTime", publicMessage.getNowDateTime());
		// 0为未读
		values.put("isRead", 0);
		// Rows are tagged with the logged-in user's id, keeping the messages of each account
		// separate.
		values.put("loginUserId", user.getUserId());
		// 将公共消息存入数据库
		database.insert("EventMessageTable", null, values);
		// The row for the event itself is inserted only when DBHelper.tabIsData returns true for
		// this event id, while the message row above is always inserted.
		boolean tabIsData = DBHelper.tabIsData(database,
				"EventTabel", new String[] { publicMessage
						.getEventId() + "" });
		if (tabIsData) {
			values.clear();
			values.put("eventName", publicMessage.getEventName());
			values.put("eventId", publicMessage.getEventId());
			values.put("eventImg", publicMessage.getLogoUrl());
			values.put("fatherPublicCode", publicMessage.getFatherPublicCode());
			database.insert("EventTabel", null, values);// 存入事件表
		}
	}

	public void rosterChanged() {
		if (xmppConnection != null && xmppConnection != null) {
			// A roster change seen while the connection is not authenticated is treated as a
			// dropped connection, which goes through the normal retry path.
			if (!xmppConnection.isAuthenticated()) {
				// connection was lost
				connectionFailed("disconnected without warning");
			}
		}
	}

	private void playMessageAlert() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Sound needs both the "ringtone" and "msg_hint" preferences, each true by default;
		// vibration below needs "vibrate" and "msg_hint" in the same way.
		boolean userRingtone = PrefUtils.getPrefBoolean(this, "ringtone", true)
				&& PrefUtils.getPrefBoolean(this, "msg_hint", true);
		if (userRingtone) {
			MediaPlayer mp = MediaPlayer.create(this, R.raw.office);
			mp.start();
		}
		boolean userVibracy = PrefUtils.getPrefBoolean(this, "vibrate", true)
				&& PrefUtils.getPrefBoolean(this, "msg_hint", true);
		if (userVibracy) {
			// Silent mode never vibrates, vibrate mode always does, and normal mode vibrates
			// unless the ringer vibrate setting is VIBRATE_SETTING_OFF.
			switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:

				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				vibrateOnce();
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_OFF) {

				} else if (audioManager
						.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ONLY_SILENT) {
					vibrateOnce();
				} else {
					vibrateOnce();
				}
				break;
			default:
				break;
			}
		}
	}

	private void vibrateOnce() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Pattern: wait 100 ms, then vibrate 400 ms; a repeat index of -1 plays the pattern once.
		long[] pattern = { 100, 400 };
		vibrator.vibrate(pattern, -1);
	}

	public void updateServiceNotification(String contentText) {
		// Does nothing unless the "foregroundService" preference is true, which defaults to false.
		boolean foreground = PrefUtils.getPrefBoolean(this,
				"foregroundService", false);
		if (foreground) {
			String notifyMessage = PrefUtils
					.getPrefString(this, "account", "");
			Notification n = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
					.setTicker(notifyMessage).setWhen(System.currentTimeMillis())
					.setContentTitle(notifyMessage).setContentText(contentText).build();
			// Ongoing and not clearable, so the user cannot swipe away the notification that keeps
			// the service in the foreground.
			n.flags = Notification.FLAG_NO_CLEAR
					| Notification.FLAG_ONGOING_EVENT;

			Intent notificationIntent = new Intent(this, HomeActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			n.contentIntent = pendingIntent;

			// Reusing baseNotificationId replaces the existing foreground notification on each
			// call instead of adding a new one.
			startForeground(baseNotificationId, n);
		}
	}

	public boolean isAppOnForeground() {
		// Only the top running task is read; the app counts as in front when that task's top
		// activity belongs to this package.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		return runningTaskInfos.size() > 0
				&& TextUtils.equals(getPackageName(),
						runningTaskInfos.get(0).topActivity.getPackageName());

	}

	public boolean isChatting() {
		return isChatting;
	}

	public void setIsChatting(boolean isChatting) {
		this.isChatting = isChatting;
	}

	@Override
	public void onNetChange() {
		// Losing the network goes through connectionFailed; getting it back logs in again only if
		// not already authenticated, both credentials are set and "reconnect" is on.
		if (NetworkUtils.getNetworkState(this) == 0) {
			connectionFailed("network error");
		} else if (!isAuthenticated()) {
			String account = PrefUtils.getPrefString(this, "account", "");
			String password = PrefUtils.getPrefString(this, "password", "");
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
				boolean autologin = PrefUtils.getPrefBoolean(this, "reconnect",
						true);
				if (autologin) {
					login(account, password);
				}
			}
		}
	}

	/**
	 * 发布新日志
	 * 
	 * @param record
	 *            日志对象
	 * @param photos
	 *            图片文件路径
	 */
	public void postNew(DaliyRecord record, List<String> photos) {
		RequestParams params = new RequestParams();
		// The record is sent as a JSON string under the "json" key, next to the indexed photo
		// parts.
		params.add("json", JSONObject.toJSONString(record));
		if (photos.size() > 0) {
			for (int i = 0; i < photos.size(); i++) {
				try {
					// Each photo i adds photoFile[i] and photoFileFileName[i]; for
					// ["/a/x.jpg","/b/y.png"] the names sent are x.jpg and y.png. A path that does
					// not exist is skipped after printing the exception, so its index is left out.
					params.put("photoFile[" + i + "]", new File(photos.get(i)));
					params.put("photoFileFileName[" + i + "]", new File(photos
							.get(i)).getName());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// The result is handled by PublishRecordCallback; this method returns before the upload
		// finishes.
		ApiClient.post(this, "client/publishRecord",
				params, new PublishRecordCallback(this));
	}

	public void sendChatPic(Message msg) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		// A missing file throws FileNotFoundException here, before any request is sent.
		params.put("photoFile", new File(msg.getMsgPic()));
		params.put("photoFileFileName", new File(msg.getMsgPic()).getName());
		ApiClient.post(getApplicationContext(), "client/uploadPhotoForChat",
				params, new UploadPhotoCallback(this, msg));
	}

	/**
	 * 按用户名异步查询联系人信息
	 * 
	 * @param from
	 *            联系人jid
	 * @param lastTime
	 *            消息时间
	 * @param userName
	 *            查询用的用户名
	 * @param userId
	 *            登录用户id
	 * @param msg
	 *            临时消息对象
	 * 
	 * @return 联系人对象（请求异步完成，返回时可能尚未填充）
	 */
	private Roster queryRoster(String from, Date lastTime, String userName,
			Long userId, Message msg) {
		// A one-element array lets the callback put a new Roster in its slot, since a local
		// variable used by the callback could not be reassigned.
		final Roster[] roster = { new Roster() };
		SQLiteDatabase database = helper.getWritableDatabase();
		RequestParams params = new RequestParams();
		// The user name is trimmed and inserted directly between quotes in a hand-built JSON body.
		params.put("json", "{\"userName\":\"" + userName.trim() + "\"}");
		AppLog.info("yjp_params:" + params.toString() + "--------->>>>"
				+ getApplicationContext().toString());
		ApiClient.post(getApplicationContext(),
				"client/queryUserInfoByUserName", params,
				new QueryUserCallback(XXService.this, userId, userName, msg,
						database, roster, from, lastTime));
		// This runs right after the request is queued, so it logs whatever roster[0] holds at that
		// moment.
		AppLog.info("yjp_ruser:" + roster[0].toString());
		return roster[0];
	}

	public static boolean IsUserOnLine(String userName) {
		Boolean rs = false;
		// 配置openfire Admin服务器所在的机器的Ip
		String strAdminHost = "im-server.example" + ":9090";

		// The jid goes into the query string as given; the next line then removes all whitespace
		// from the whole URL.
		String strURL = "http://" + strAdminHost
				+ "/plugins/presence/status?jid=" + userName + "&type=xml";
		strURL = strURL.replaceAll("\\s*", "");
		URL oURL = null;
		URLConnection connection = null;
		BufferedReader reader = null;
		InputStream inputStream = null;
		try {
			oURL = new URL(strURL);
			connection = oURL.openConnection();
			inputStream = connection.getInputStream();
			if (connection != null) {
				reader = new BufferedReader(new InputStreamReader(inputStream));
				if (reader != null) {

					// This is a blocking HTTP read on the calling thread, and only the first line
					// of the response is examined.
					String strLoginfo = reader.readLine();
					reader.close();
					reader = null;
					if (strLoginfo.indexOf("type=\"unavailable\"") >= 0) {
						rs = false;// 不在线
					}
					// A line with type="error" gives false; otherwise a line containing priority
					// or id=" gives true, and any other line leaves false.
					if (strLoginfo.indexOf("type=\"error\"") >= 0) {
						rs = false;// 查询出错
					} else if ((strLoginfo.indexOf("priority") >= 0)
							|| (strLoginfo.indexOf("id=\"") >= 0)) {
						rs = true;
					}

				}
			}
		} catch (Exception e) {
			// Any failure, including a bad URL, a connection error or an empty response, reports
			// the user as offline.
			rs = false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
		return rs;
	}

	public void saveRosterTable(Roster roster, SQLiteDatabase database,
			User user, long id) {

		// The existing row is found by the logged-in user's id together with id; null means no row
		// yet, so one is inserted.
		Roster roster1 = DBHelper.getRosterByUser(user.getUserId().longValue(), id);
		ContentValues values = new ContentValues();
		if (roster1 == null) {
			values.put("headImg", roster.getHeadImg());
			values.put("lastMsg", roster.getLastMsg());
			values.put("rosterId", roster.getRosterId());
			values.put("userName", roster.getUserName());
			values.put("top", roster.getTop());
			values.put("nickName", roster.getNickName());
			values.put("userId", roster.getUserId());
			values.put("age", roster.getAge());
			values.put("lastTime", roster.getLastTime());
			values.put("isOnLine", roster.isOnLine());
			values.put("userType", roster.getUserType());
			values.put("newMsgNum", roster.getNewMsgNum());
			values.put("loginUserId", roster.getLoginUserId());
			values.put("sex", roster.getSex());
			values.put("userCode", roster.getUserCode());
			values.put("updateTime", roster.getUpdateTime());
			database.insert("Rosters", null, values);

		} else if (roster.getHeadImg() != null
				&& !roster.getHeadImg().equals(roster1.getHeadImg())
				|| roster.getNickName() != null
				|| "null".equals(roster.getNickName())
				&& !roster.getNickName().equals(roster1.getNickName())) {
			// Because && binds tighter than ||, this branch runs when the head image is non-null
			// and differs from the stored one, or whenever the nickname is non-null.
			values = new ContentValues();
			values.put("headImg", roster.getHeadImg());
			values.put("lastMsg", roster.getLastMsg());
			values.put("rosterId", roster.getRosterId());
			values.put("userName", roster.getUserName());
			values.put("top", roster.getTop());
			values.put("nickName", roster.getNickName());
			values.put("userId", roster.getUserId());
			values.put("age", roster.getAge());
			values.put("lastTime", roster.getLastTime());
			values.put("isOnLine", roster.isOnLine());
			values.put("userType", roster.getUserType());
			values.put("newMsgNum", roster.getNewMsgNum());
			values.put("loginUserId", roster.getLoginUserId());
			values.put("sex", roster.getSex());
			values.put("userCode", roster.getUserCode());
			values.put("updateTime", roster.getUpdateTime());
			// The row to overwrite is matched by userName and loginUserId from the new roster, not
			// by the id used for the lookup.
			database.update("Rosters", values, "userName=? and loginUserId=?",
					new String[] { roster.getUserName(),
							roster.getLoginUserId() + "" });
		}
	}

	/**
	 * Public so other classes can post or remove it; onStartCommand schedules it one second after
	 * each start.
	 */
	public Runnable periodicTask = new PeriodicTask(this);

	private int retryCount = 0;

	/**
	 * Static bridges that call private members of the given instance; each one runs on the
	 * caller's thread, so the handler-posting ones are needed for work that must run on the
	 * handler's thread.
	 */
	public static void connectionFailed(XXService service, String reason) {
		service.connectionFailed(reason);
	}

	public static void onConnecting(XXService service) {
		service.onConnecting();
	}

	/**
	 * Maps the connected event to applyLedSettings: status 0 and backoff reset.
	 */
	public static void onConnected(XXService service) {
		service.applyLedSettings();
	}

	public static void postStatusUpdate(XXService service) {
		service.postStatusUpdate();
	}

	public static void postRosterRefresh(XXService service) {
		service.initNotificationManager();
	}

	/**
	 * Accessors for the connection and connecting-thread fields; setting the thread to null here
	 * lets login start a new ConnectThread.
	 */
	public static XmppConnection getConnection(XXService service) {
		return service.xmppConnection;
	}

	public static void setConnection(XXService service, XmppConnection connection) {
		service.xmppConnection = connection;
	}

	public static Thread getConnectingThread(XXService service) {
		return service.thread;
	}

	public static void setConnectingThread(XXService service, Thread thread) {
		service.thread = thread;
	}

	public static ConnectionMessageListener getConnectionListener(XXService service) {
		return service.connectionListener;
	}

	public static Handler getHandler(XXService service) {
		return service.handler;
	}

	public static Roster queryRoster(XXService service, String from, Date lastTime,
			String userName, Long userId, Message msg) {
		return service.queryRoster(from, lastTime, userName, userId, msg);
	}

}
