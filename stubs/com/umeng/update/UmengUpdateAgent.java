// Stand-in for the Umeng update SDK: there is no update server, so update(Context) always
// reports "no update" (status 1) to the listener set by the app, on the main thread. The
// other settings are only stored.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    public static final int STATUS_NO_UPDATE = 1;

    static boolean updateOnlyWifi = true;
    static boolean updateAutoPopup = true;
    static boolean richNotification = true;
    static int updateUIStyle;
    static UmengUpdateListener updateListener;
    static UmengDialogButtonListener dialogListener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setRichNotification(boolean rich) {
        richNotification = rich;
    }

    public static void setUpdateUIStyle(int style) {
        updateUIStyle = style;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    /** Never reached here, as no update is ever reported; shows nothing. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
