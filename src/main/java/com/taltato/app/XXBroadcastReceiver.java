/*
 * Fans out system broadcasts: a connectivity change calls onNetChange on each listener in the
 * shared static list, and boot completion starts XXService with the app's own boot action.
 */
package com.taltato.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.taltato.app.service.XXService;

import java.util.ArrayList;

/**
 * 网络变化广播，通知所有监听器；开机广播时以 com.taltato.app.action.BOOT_COMPLETED 启动聊天服务（登录）
 */
public class XXBroadcastReceiver extends BroadcastReceiver {
	public static ArrayList<NetChangeListener> netChangeListeners = new ArrayList<NetChangeListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// Iterates over a copy, so a listener that adds or removes listeners in onNetChange
			// doesn't cause a ConcurrentModificationException.
			for (NetChangeListener listener : new ArrayList<NetChangeListener>(netChangeListeners)) {
				listener.onNetChange();
			}
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			context.startService(new Intent(context, XXService.class).setAction("com.taltato.app.action.BOOT_COMPLETED"));
		}
	}

	public interface NetChangeListener {
		void onNetChange();
	}
}
