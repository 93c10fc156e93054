/*
 * Turns a selected media-store image id into a content URI and hands it to the image-selection
 * activity.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

import com.taltato.app.activity.SelectImageActivity;
import com.taltato.app.adapter.ImageCursorAdapter;

public class ImageSelectListener implements ImageCursorAdapter.ImageSelectListener {
    final SelectImageActivity activity;

    public ImageSelectListener(SelectImageActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onImageSelect(Long id) {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build();

        SelectImageActivity.returnImageUri(activity, imageUri);
    }
}
