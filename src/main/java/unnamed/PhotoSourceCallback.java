/*
 * Callback for choosing the profile photo source. The first option opens the camera through the
 * activity; the second opens the album list in "edit" mode for a result with request code 1001.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.imagepick.AlbumListActivity;

public class PhotoSourceCallback implements DialogUtils.DynamicOperationCallback {
	final CompleteInfoActivity activity;

	public PhotoSourceCallback(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void firstOp() {
		activity.openCamer();
	}

	@Override
	public void secondOp() {
		Intent i = new Intent(activity,AlbumListActivity.class);
		i.putExtra("type","edit");
		activity.startActivityForResult(i,1001);
	}

}
