/*
 * Turns a comment broadcast into a status-bar notification that opens CourtyardMessageActivity.
 * Only the com.taltato.app.dynamic.comment action carrying a Message under "msage" is handled;
 * anything else returns early. The notification is posted with id 0, so each new comment replaces
 * the previous one. abortBroadcast then stops lower-priority receivers of an ordered broadcast.
 */
package com.taltato.app.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.taltato.app.R;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.db.entity.Message;

public class NotifiBroadcastReceiver extends BroadcastReceiver {
	private Intent intent;
	private Notification notification;
	private NotificationManager notificationManager;
	private CharSequence content;
	private Message message;

	@Override
	public void onReceive(Context context, Intent intent) {
		message = (Message) intent.getSerializableExtra("msage");
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if ("com.taltato.app.dynamic.comment".equals(intent.getAction()) && message != null) {
			notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
					.setTicker("你收到一条评论").setWhen(System.currentTimeMillis())
					.setContentTitle("").setContentText(message.getMsgContent()).build();
			content = message.getMsgContent();
			this.intent = new Intent(context, CourtyardMessageActivity.class);
		} else {
			return;
		}
		// Auto-cancel removes the notification on tap. ledARGB sets the light colour, and ledOnMS
		// keeps the light on for 5000 ms per flash.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = 0xff0000ff;
		notification.ledOnMS = 5000;
		// Request code 0 and flags 0 make repeated calls with an equal intent return the same
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				this.intent, 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(0, notification);
		abortBroadcast();
	}
}
