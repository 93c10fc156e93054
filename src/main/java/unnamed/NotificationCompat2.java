package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Helper for accessing features in {@link android.app.Notification}.
 */
public class NotificationCompat2 {

    /**
     * A pending local intent with a semantic meaning. Currently, the semantics are described
     * by the label and an icon.
     */
    public static abstract class Action {

        public abstract int getIcon();

        public abstract CharSequence getTitle();

        public abstract PendingIntent getActionIntent();

        public abstract Bundle getExtras();
        public abstract RemoteInputCompat2.RemoteInput2[] getRemoteInputs();

        /**
         * An implementation of APIs to create an Action instance.
         */
        public static interface Creator {
            public Action build(int icon, CharSequence title, PendingIntent intent, Bundle extras,
                                RemoteInputCompat2.RemoteInput2[] remoteInputs);
            public Action[] newArray(int size);
        }
    }

}
