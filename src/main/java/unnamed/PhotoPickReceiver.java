/*
 * Takes a picked image path from a broadcast and starts cropping it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltato.app.activity.PersonalDetailEditActivity;

import java.io.File;

public class PhotoPickReceiver extends BroadcastReceiver {
    final PersonalDetailEditActivity activity;

    public PhotoPickReceiver(PersonalDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if (intent.getAction().equals(PersonalDetailEditActivity.editInfoSelectAction)) {
            String imgPath = intent.getStringExtra("url");
            // The "url" extra is treated as a local file path and wrapped as a file URI.
            PersonalDetailEditActivity.setPhotoUri(activity, Uri.fromFile(new File(imgPath)));
            LogUtils.i("-----imgUri" + PersonalDetailEditActivity.getPhotoUri(activity));
            // Reads the URI back from the activity, so the crop uses the stored value.
            activity.startPhotoZoom(PersonalDetailEditActivity.getPhotoUri(activity));
        }
    }
}
