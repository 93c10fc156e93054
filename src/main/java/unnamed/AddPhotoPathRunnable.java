/*
 * Adds the photo just taken with the camera to the image picker's path list, refreshes the
 * picker's adapter and closes the given dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.taltato.app.activity.imagepick.ImagePickNewActivity;

public class AddPhotoPathRunnable implements Runnable {

    final ImagePickNewActivity activity;
    final AlertDialog dialog;

    public AddPhotoPathRunnable(ImagePickNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String cameraPath = ImagePickNewActivity.imgUriOf(activity).toString();
        String photoUri = cameraPath.replaceFirst("file:///", "/").trim();
        // Inserts at index 1, so the list must already hold at least one entry, or add throws
        // IndexOutOfBoundsException.
        ImagePickNewActivity.filePathsOf(activity).add(1, photoUri);
        ImagePickNewActivity.adapterOf(activity).notifyDataSetChanged();
        dialog.cancel();
    }
}
