package com.taltato.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到检查广播后启动服务
 */
public class CheckServiceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this exact action starts the service. The service is addressed by an action string
        // within this package, not by its class.
        if (intent.getAction().equals("com.taltato.app.checkServicebroadcasreceiver")) {
            Intent mIntent = new Intent();
            mIntent.setAction("com.taltato.app.service.XXService");
            // A service intent must name its package (Android 5+).
            mIntent.setPackage(context.getPackageName());
            context.startService(mIntent);
        }
    }
}
