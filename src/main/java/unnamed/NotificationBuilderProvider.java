/*
 * Lets a component supply a Notification.Builder without callers knowing how it is configured.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
	
	Notification.Builder getBuilder();
	
}
