// Stand-in for the Umeng analytics SDK: the app's page/event tracking calls are accepted and
// nothing is recorded or sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
