/*
 * Thin static wrappers over NotificationManager that post or cancel a notification by tag and id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

public class NotificationHelper {

    public static void cancelNotification(NotificationManager manager, String tag, int id){
        manager.cancel(tag, id);
    }

    /**
     * Posting with a tag and id already in use replaces that notification instead of adding
     * another.
     */
    public static void postNotification(NotificationManager manager, String tag, int id, Notification notification){
        manager.notify(tag, id, notification);
    }
}
