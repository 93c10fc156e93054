/*
 * Acts on the photo source chosen in the dialog: camera or album.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.imagepick.AlbumListActivity;

class PhotoOptionListener implements DialogUtils.DynamicOperationCallback {
    final PhotoOptionClickListener outer;

    PhotoOptionListener(PhotoOptionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void firstOp() {
        // Camera capture is left to the activity's own method.
        outer.activity.openCamer();
    }

    @Override
    public void secondOp() {
        Intent intent = new Intent(outer.activity,
                AlbumListActivity.class);
        // "type" set to "edit" tells the album screen which caller it serves.
        intent.putExtra("type", "edit");
        // Request code 1 marks the album return.
        outer.activity.startActivityForResult(intent, 1);
    }
}
