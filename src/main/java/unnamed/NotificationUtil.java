/*
 * Fills a Notification through setLatestEventInfo, attaches a full-screen intent, and returns the
 * same object so the call can be chained.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationUtil {

    /**
     * Fills in the notification's event info and full-screen intent.
     */
    public static Notification add(Notification notification, Context context, CharSequence
                                           contentTitle, CharSequence contentText, PendingIntent contentIntent,
                                   PendingIntent fullScreenIntent) {
        // This one call sets the title, the text and the intent fired when the notification is
        // tapped.
        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        // fullScreenIntent is a public field set directly, so a null argument leaves no
        // full-screen launch.
        notification.fullScreenIntent = fullScreenIntent;
        return notification;
    }
}
