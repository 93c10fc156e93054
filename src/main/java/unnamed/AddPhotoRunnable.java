/*
 * Runs on a thread that posts it: turns the activity's camera URI into a file path, puts it into
 * the activity's media list, refreshes the adapter and closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.taltato.app.activity.SelectOrTakePhotoActivit;
import com.taltato.app.entity.MediaModel;

public class AddPhotoRunnable implements Runnable {
    private final AlertDialog dialog;
    final SelectOrTakePhotoActivit activity;

    public AddPhotoRunnable(SelectOrTakePhotoActivit activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        String uriSpring = SelectOrTakePhotoActivit.getCameraUri(activity).toString().replaceFirst("file:///","/").trim();
        MediaModel model = new MediaModel(uriSpring, false);
        // Inserting at index 1 leaves the item at index 0 first. The list must already hold at
        // least one item.
        SelectOrTakePhotoActivit.getMediaList(activity).add(1,model);
       SelectOrTakePhotoActivit.getAdapter(activity).notifyDataSetChanged();
        dialog.cancel();
    }
}
