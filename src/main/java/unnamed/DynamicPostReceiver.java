/*
 * Reacts to post-progress broadcasts by the intent's "state" extra. "Failure" marks the first
 * status in the list with post state "1". "SUCCES" reloads the feed from page 1. "newpost" parses
 * the "data" extra as a Status and inserts it at the top.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taltato.app.activity.ContactsDynamicActivity;
import com.taltato.app.entity.Status;

public class DynamicPostReceiver extends BroadcastReceiver {
	final ContactsDynamicActivity activity;

	public DynamicPostReceiver(ContactsDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("Failure".equals(intent.getStringExtra("state"))) {
			// The failure case assumes the pending post sits at index 0, which is where "newpost"
			// inserts it.
			ContactsDynamicActivity.getStatusList(activity).get(0).setPostState("1");
			if (ContactsDynamicActivity.getAdapter(activity) != null) {
				ContactsDynamicActivity.getAdapter(activity).notifyDataSetChanged();
			}
		}
		if ("SUCCES".equals(intent.getStringExtra("state"))) {
			// Resetting to page 1 makes the list handler clear the list before refilling it.
			ContactsDynamicActivity.setCurrentPage(activity,1);
			ContactsDynamicActivity.loadDynamicRecords(activity);
		}

		if ("newpost".equals(intent.getStringExtra("state"))) {
			Status n = JSON.parseObject(intent.getStringExtra("data"),
					Status.class);
			ContactsDynamicActivity.getStatusList(activity).add(0, n);
			if (ContactsDynamicActivity.getAdapter(activity) != null) {
				ContactsDynamicActivity.getAdapter(activity).notifyDataSetChanged();
			}
		}
	}

}
