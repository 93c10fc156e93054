/*
 * Forwards a comment count from a broadcast to the Handler passed in, as a message with what 0 and
 * the count as obj. The count defaults to 0 when the coummentNum extra is missing.
 */
package com.taltato.app.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class CommentBroadcastReceiver extends BroadcastReceiver {
	private Handler handler;

	public CommentBroadcastReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
			Message msg = new Message();
			msg.what = 0;
			msg.obj = intent.getIntExtra("coummentNum", 0);
			handler.sendMessage(msg);
	}

}
