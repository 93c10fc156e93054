package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.imagepick.AlbumListActivity;
import com.taltato.app.activity.imagepick.ImagePickNewActivity;
import com.taltato.app.entity.PhotoAlbumLVItem;

import java.util.ArrayList;

/**
 * Opens the image picker for the tapped album and closes the album list.
 */
public class AlbumListItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumListActivity activity;
    final ArrayList albumList;

    public AlbumListItemClickListener(AlbumListActivity activity, ArrayList albumList) {
        this.activity = activity;
        this.albumList = albumList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                ImagePickNewActivity.class);
        // An existing picker instance is brought to the front instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Row 0 gets code 200 and no folder path. Other rows get code 100 and their album's folder
        // path.
        if (position == 0) {
            intent.putExtra("code", 200);
        } else {
            intent.putExtra("code", 100);
            intent.putExtra("folderPath", ((PhotoAlbumLVItem) albumList.get(position)).getPathName());
        }
        // The chosen file paths and the caller's "type" extra go along, so the selection survives.
        intent.putStringArrayListExtra("filePath", AlbumListActivity.filePathsOf(activity));
        intent.putExtra("type", activity.getIntent().getStringExtra("type"));
        activity.startActivity(intent);
        activity.finish();
    }
}
