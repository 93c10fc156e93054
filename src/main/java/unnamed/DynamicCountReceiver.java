/*
 * Bumps the activity's text counter of new dynamics when a comment or praise broadcast arrives,
 * capping the text at "99+". It then aborts the broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.activity.ContactsDynamicActivity;

public class DynamicCountReceiver extends BroadcastReceiver {
	final ContactsDynamicActivity activity;

	public DynamicCountReceiver(ContactsDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		

		if ("com.taltato.app.dynamic.comment".equals(intent.getAction())
				|| "com.taltato.app.dynamic.praise".equals(intent.getAction())) {
			// The counter is kept as text: "5" becomes "6" and "99" becomes "100". Only a stored
			// value above 99, or one already at "99+", becomes "99+".
			if ("99+".equals(ContactsDynamicActivity.getDynamicNum(activity))
					|| Integer.parseInt(ContactsDynamicActivity.getDynamicNum(activity)) > 99)
				ContactsDynamicActivity.setDynamicNum(activity,"99+");
			else
				ContactsDynamicActivity.setDynamicNum(activity,""
						+ (Integer.parseInt(ContactsDynamicActivity.getDynamicNum(activity)) + 1));
		}
		// This runs for every received intent, whatever its action.
		abortBroadcast();
	}

}
