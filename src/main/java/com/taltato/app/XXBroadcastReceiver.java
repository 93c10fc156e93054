package com.taltato.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络变化广播，通知所有监听器
 */
public class XXBroadcastReceiver extends BroadcastReceiver {
	public static ArrayList<NetChangeListener> netChangeListeners = new ArrayList<NetChangeListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			for (NetChangeListener listener : new ArrayList<NetChangeListener>(netChangeListeners)) {
				listener.onNetChange();
			}
		}
	}

	public interface NetChangeListener {
		void onNetChange();
	}
}
