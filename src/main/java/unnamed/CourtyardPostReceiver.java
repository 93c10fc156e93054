/*
 * Reacts to post broadcasts for the courtyard list according to the "state" extra. "Failure" marks
 * the newest status as failed, and "SUCCES" reloads from page 1. "newpost" puts the parsed status
 * at the top and keeps its record and image paths on the fragment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taltato.app.entity.DaliyRecord;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.CourtyardFragment;

// broadcast receiver for dynamics
public class CourtyardPostReceiver extends BroadcastReceiver {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CourtyardPostReceiver(CourtyardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// receive fail broadcast
		if ("Failure".equals(intent.getStringExtra("state"))) {
			// Index 0 is where the "newpost" branch inserts the pending status, so that entry is
			// the one marked with post state "1".
			CourtyardFragment.getStatuses(fragment).get(0).setPostState("1");
			CourtyardFragment.getNewsAdapter(fragment).notifyDataSetChanged();
		}
		// receive success broadcast
		if ("SUCCES".equals(intent.getStringExtra("state"))) {
			// The page is set to 1 before reloading so the list starts over from the first page.
			CourtyardFragment.setPage(fragment, 1);
			CourtyardFragment.reloadNews(fragment);
		}
		// new post added
		if ("newpost".equals(intent.getStringExtra("state"))) {
			Status status = JSON.parseObject(intent.getStringExtra("data"), Status.class);
			// The record and image paths are kept so the resend dialog can post the same content
			// again through the service.
			CourtyardFragment.setDailyRecord(fragment, JSON.parseObject(intent.getStringExtra("data1"), DaliyRecord.class));
			CourtyardFragment.setImageUrls(fragment, intent.getStringArrayListExtra("filePathCache"));
			CourtyardFragment.getStatuses(fragment).add(0, status);
			CourtyardFragment.getNewsAdapter(fragment).notifyDataSetChanged();
		}
	}
}
