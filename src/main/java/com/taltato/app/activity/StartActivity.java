/*
 * Splash screen that reads the first-use flag from the "usage_info" preferences, defaulting to
 * true, on each resume. After one second it hands routing to StartRouteRunnable, which can read
 * the flag through getFirstUse. It also turns off automatic activity duration tracking in the
 * Umeng analytics agent.
 */
package com.taltato.app.activity;

import android.content.SharedPreferences;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import unnamed.StartRouteRunnable;

public class StartActivity extends BaseActivity {
	private boolean firstUse;
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.openActivityDurationTrack(false);
		SharedPreferences sp = getSharedPreferences("usage_info",MODE_PRIVATE);
		firstUse = sp.getBoolean("isFirstUse", true);
		new Handler().postDelayed(new StartRouteRunnable(this), 1000L);
	}
	
	public static boolean getFirstUse(StartActivity activity){
		return activity.firstUse;
	}
}
