/*
 * Turns incoming chat and push messages into system notifications for subclasses of this service.
 * showNotification, only when send is true, holds a partial wake lock, calls buildNotification to
 * choose the tap target and build the notification, adds LED settings, picks a per-sender id,
 * optionally vibrates and posts it. Two maps keyed by the sender jid carry state between calls:
 * the unread count shown on the notification and the id used to post, replace and cancel it.
 * onStartCommand returns START_STICKY, so the system restarts the service after killing it.
 */
package com.taltato.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PicTextDateilActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.Roster;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.CryptoUtil;
import unnamed.PrefUtils;
import unnamed.XmppConnection;

/**
 * 消息通知的基础服务
 *
 */
public abstract class BaseService extends Service {
	// 每个jid的未读消息数
	private Map<String, Integer> messageCounts = new HashMap<String, Integer>(2);

	// 每个jid对应的通知id
	private Map<String, Integer> notificationIds = new HashMap<String, Integer>(2);

	/**
	 * Incremented before each use, so the first new sender gets id 3, the next 4, and so on.
	 */
	private int notificationIdCounter = 2;
	
	// 下一步动作，设置intent 对应界面
	private Intent intent;
	// 通知管理
	protected static int baseNotificationId = 1;
	private NotificationManager notificationManager;

	// 短暂的震动
	private Vibrator vibrator;

	// 唤醒锁，发送通知时持有
	protected PowerManager.WakeLock wakeLock;

	/**
	 * Holds the last notification built; buildNotification replaces it, and applyLedSettings and
	 * showNotification then modify and post that object.
	 */
	private Notification notification;

	@Override
	public IBinder onBind(Intent intent) {
		AppLog.info("BaseService", "called onBind()");
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		AppLog.info("BaseService","called onUnbind()");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		AppLog.info("BaseService", "called onRebind()");
		super.onRebind(intent);
	}

	@Override
	public void onCreate() {
		AppLog.info("BaseService", "called onCreate()");
		super.onCreate();

		// 短暂的震动
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// 唤醒锁
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A partial lock keeps the CPU running with the screen off; it is created once here and
		// acquired and released around each notification in showNotification.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "msgapp");
		initNotificationManager();
	}

	@Override
	public void onDestroy() {
		AppLog.info("BaseService", "called onDestroy()");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.info("BaseService", "called onStartCommand()");
		return START_STICKY; // run until explicitly stopped.
	}

	private void initNotificationManager() {
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 设置通知
	 * 
	 * @param from
	 *            jid
	 * @param message
	 *            消息内容
	 * @param m
	 *            消息
	 * @param send
	 *            为true时才显示通知
	 * @param d
	 *            发送时间
	 * @param roster
	 *            联系人信息
	 */
	public void showNotification(String from, String message,Message m, boolean send,Date d,Roster roster) {
		// 为true时才通知
		if (send) {
			// Order matters: buildNotification replaces the notification object and sets its flags
			// by plain assignment, so applyLedSettings must run after it or its light flag would
			// be lost.
			wakeLock.acquire();

			// 设置选择后进入的界面
			buildNotification(from, message, m,d,roster);
			// 设置手机灯光闪烁
			applyLedSettings();
			int notificationId;

			// 每个jid对应一个通知id，没有则新分配
			if (notificationIds.containsKey(from)) {
				notificationId = notificationIds.get(from);
			} else {
				// A sender seen for the first time gets the next id and keeps it for every later
				// message.
				notificationIdCounter++;
				notificationId = notificationIdCounter;
				notificationIds.put(from, notificationId);
			}
			

			// Vibration is on by default when the "vibrate" preference was never stored; it lasts
			// 200 ms.
			if (PrefUtils.getPrefBoolean(this,"vibrate",true)) {
				vibrator.vibrate(200);
			}
			// Posting under the sender's fixed id replaces that sender's earlier notification
			// instead of adding another.
			notificationManager.notify(notificationId, notification);
			wakeLock.release();
		}
	}

	private void buildNotification(String from, String message,Message m, Date d,Roster roster) {
		
		// Content type picks the screen opened on tap: 2 opens event detail with the message id as
		// eventID, 3 opens picture-text detail with id and title, 5 also swaps the body for its
		// summary, and every other value opens FormClient.
		switch (m.getContentType()) {
		case 0:
			 intent =new Intent(this,FormClient.class);
			break;
		case 1:
			 intent =new Intent(this,FormClient.class);
			break;
		case 2:
			 intent =new Intent(this,EventDateilNewActivity.class);
			 intent.putExtra("eventID", m.getMsgmIdI());
			break;
		case 3:
		       intent =new Intent(this,PicTextDateilActivity.class);
		       intent.putExtra("pushMessageId", m.getMsgmIdI());
		       intent.putExtra("title", m.getMsgContent());
			break;
		case 4:
			 intent =new Intent(this,FormClient.class);
			break;
		case 5:
			 intent =new Intent(this,FormClient.class);
			 m.setMsgContent(m.getSummary());
			break;
		case 6:
			 intent =new Intent(this,FormClient.class);
			break;
		case 7:
			 intent =new Intent(this,FormClient.class);
			break;
		case 8:
			 intent =new Intent(this,FormClient.class);
			break;

		default:
			 intent =new Intent(this,FormClient.class);
			break;
		}
		int messageCount;
		if (messageCounts.containsKey(from)) {
			messageCount = messageCounts.get(from);
		} else {
			messageCount = 0;
		}
		if (message != null && message.length() == 0) {
		}
		// The count grows by one per notification from the same sender: first message 1, third 3,
		// until resetNotificationCounter removes the entry.
		messageCount++;
		messageCounts.put(from, messageCount);
		AppLog.info("message.getMsgContent()"+m.getMsgContent());
		
		 CharSequence chatContent="";
		// 含表情
		if(m.getMsgContent().indexOf("[emoji")>-1){
			chatContent = CryptoUtil.convertNormalStringToSpannableString(BaseService.this,m.getMsgContent(), true);
			notification = new NotificationCompat.Builder(BaseService.this)  
            .setContentTitle(roster.getNickName())  
            .setContentText(":"+CryptoUtil.convertNormalStringToSpannableString(BaseService.this,m.getMsgContent(), true))
            .setSmallIcon(R.drawable.ic_launcher)  
            .setNumber(messageCount)  
            .setDefaults(Notification.DEFAULT_SOUND)  
            .build();       
		}else if(m.getMsgContent().indexOf("[img")>-1){
			  chatContent = new StringBuilder().append("[\u56fe\u7247]").toString();
			notification = new NotificationCompat.Builder(BaseService.this)  
            .setContentTitle(roster.getNickName())
            .setContentText(":"+chatContent)
            .setSmallIcon(R.drawable.ic_launcher)
            .setNumber(messageCount)  //数字
            .setDefaults(Notification.DEFAULT_SOUND)  
            .build();                                   
		}else{
			chatContent = CryptoUtil.convertNormalStringToSpannableString(BaseService.this,m.getMsgContent(), false);
			notification = new NotificationCompat.Builder(BaseService.this)  
									            .setContentTitle(roster.getNickName())  
									            .setContentText(":"+chatContent)  
									            .setSmallIcon(R.drawable.ic_launcher)  
									            .setNumber(messageCount)  
									            .setDefaults(Notification.DEFAULT_SOUND)  
									            .build();  
		}
		
		// Reflection attaches the count to a vendor-specific notification extra; where that class
		// is absent, the exception is caught, extraNotificationField stays null and the later
		// reattachment is skipped.
		Object miuiNotification = null;
		Field extraNotificationField = null;
		try{
			// use the private api to set the message count
		    Class<?> miuiNotificationClass = Class.forName("android.app.MiuiNotification");
		    miuiNotification = miuiNotificationClass.newInstance();
		    Field field = miuiNotification.getClass().getDeclaredField("messageCount");
		    field.setAccessible(true);
		    field.set(miuiNotification, messageCount); // this line set the message count
		    extraNotificationField = notification.getClass().getField("extraNotification");
		    extraNotificationField.set(notification, miuiNotification);
		}
		catch(NoSuchFieldException e){
		    e.printStackTrace();
		}
		catch(IllegalArgumentException e){
		    e.printStackTrace();
		}
		catch(IllegalAccessException e){
		    e.printStackTrace();
		}
		catch(ClassNotFoundException e){
		    e.printStackTrace();
		}
		catch(InstantiationException e){
		    e.printStackTrace();
		}
		finally{
			// Runs whether the reflective steps succeed or throw, so the tap intent and the final
			// notification are built here in either case.
			AppLog.info("fromJid----"+from);
			AppLog.info("roster----"+roster.toString());
			
			// Using the jid as the data URI makes the intent differ per sender, so with request
			// code 0 and FLAG_UPDATE_CURRENT each sender keeps its own PendingIntent, and each new
			// message refreshes its extras.
			Uri uri = Uri.parse(from);
			intent.setData(uri);
			// Strips the "@" plus XmppConnection.DOMAIN suffix, so a jid of the form user42@domain
			// yields user42.
			intent.putExtra("username", roster.getUserName().replace("@" + XmppConnection.DOMAIN, ""));
			intent.putExtra("message", chatContent);
			intent.putExtra("date", d.getTime());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//目标Activity已在栈中时，清除其上的Activity
			
			intent.putExtra("headImg", roster.getHeadImg()==null?"":roster.getHeadImg());
			intent.putExtra("nickName", String.valueOf(roster.getNickName()));
			intent.putExtra("userId", String.valueOf(roster.getUserId()));
			intent.putExtra("userType", String.valueOf(roster.getUserType()));
			intent.putExtra("userCode", String.valueOf(roster.getUserCode()));
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0x000,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// 在这里面设置显示内容，下面的字符串是点开Notification栏目弹出要准备操作显示的主体内容
			if(m.getMsgContent().indexOf("[emoji") >-1){// 含表情
				// Rebuilt with the tap action, replacing the preliminary notification; unlike that
				// one, the text has no leading colon.
				notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
						.setNumber(messageCount).setDefaults(Notification.DEFAULT_SOUND).setContentTitle(""+roster.getNickName())
						.setContentText(CryptoUtil.convertNormalStringToSpannableString(BaseService.this,m.getMsgContent(), true)).setContentIntent(contentIntent).build();
			}else
			notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
					.setNumber(messageCount).setDefaults(Notification.DEFAULT_SOUND).setContentTitle(""+roster.getNickName())
					.setContentText(chatContent).setContentIntent(contentIntent).build();
			if(messageCount>1){
				notification.number = messageCount;
			}
			if (extraNotificationField != null) {
				try {
					// The vendor extra is set again because the earlier one was attached to the
					// discarded preliminary notification.
					extraNotificationField.set(notification, miuiNotification);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			
			notification.flags = Notification.FLAG_AUTO_CANCEL;		// 点击后自动清除
		}
	}

	private void applyLedSettings() {
		if (PrefUtils.getPrefBoolean(this,"led",true)) {
			// Magenta light blinking 300 ms on and 1000 ms off, enabled by default when the "led"
			// preference is unset.
			notification.ledARGB = Color.MAGENTA;
			notification.ledOnMS = 300;
			notification.ledOffMS = 1000;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
	}

	public void resetNotificationCounter(String from) {
		// The sender's next notification starts its count at 1 again; the posted notification and
		// its id are left as they are.
		messageCounts.remove(from);
	}

	public void clearNotification(String from) {
		// Cancels the sender's posted notification but keeps the id mapping, so a later message
		// reuses the same id; the unread count is not reset here.
		if (notificationIds.containsKey(from)) {
			int notificationId = notificationIds.get(from);
			notificationManager.cancel(notificationId);
		}
	}
}
