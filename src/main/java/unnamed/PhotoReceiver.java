/*
 * Receives broadcasts for the completion screen. When the action matches the activity's edit-info
 * action, it turns the "url" extra into a file URI, stores it on the activity and starts the
 * zoom/crop step with it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltato.app.activity.CompleteInfoActivity;

import java.io.File;

public class PhotoReceiver extends BroadcastReceiver {

	final CompleteInfoActivity activity;

	public PhotoReceiver(CompleteInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// equals is called on the action itself, so an intent without an action throws here.
		if (intent.getAction().equals(CompleteInfoActivity.editInfoAction)) {
			CompleteInfoActivity.setImageUri(activity, Uri
					.fromFile(new File(intent.getStringExtra(
							"url"))));
			
			activity.startPhotoZoom(CompleteInfoActivity.getImageUri(
					activity));
		}
	}
}
