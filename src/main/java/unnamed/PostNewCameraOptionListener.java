/*
 * Handles the two choices of the photo-source dialog that PostNewPicClickListener opens. The first
 * choice opens the camera through PostNew. The second starts the album picker for a result with
 * request code 1, passing the current photo paths.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.PostNew;
import com.taltato.app.activity.imagepick.AlbumListActivity;

class PostNewCameraOptionListener implements DialogUtils.DynamicOperationCallback {
    final PostNewPicClickListener picClickListener;

    PostNewCameraOptionListener(PostNewPicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    @Override
    public void firstOp() {
        picClickListener.postNew.openCamer();
    }

    @Override
    public void secondOp() {
        // The intent is stored on PostNew first and then read back twice, so the extra and the
        // launch use that same stored intent.
        PostNew.setLastIntent(picClickListener.postNew, new Intent(picClickListener.postNew, AlbumListActivity.class));
        PostNew.getLastIntent(picClickListener.postNew).putStringArrayListExtra("filePath", PostNew.getPhotoPaths(picClickListener.postNew));
        picClickListener.postNew.startActivityForResult(PostNew.getLastIntent(picClickListener.postNew), 1);
    }
}
