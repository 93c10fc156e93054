/*
 * Merges newly picked photo paths into the post's list, keeping an empty-string entry last.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.activity.PostNew;

import java.util.ArrayList;

public class PostFilesReceiver extends BroadcastReceiver {
    final PostNew activity;

    public PostFilesReceiver(PostNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("---action1-" + intent.getAction());
        if (intent.getAction().equals(PostNew.selectPhotoAction)) {
            // The empty entry is dropped first so new paths land before it.
            PostNew.getPhotoPaths(activity).remove("");
            ArrayList<String> list = intent.getStringArrayListExtra("filePath");

            for (int i = 0; i < list.size(); i++) {
                // Only paths for which getPhotoIndex returns -1 are added, so repeats are skipped.
                int index = PostNew.getPhotoIndex(activity, list.get(i));
                if (index == -1)
                    PostNew.getPhotoPaths(activity).add(list.get(i));
            }
            // The empty entry is re-added at the end, so the list is never empty after this.
            PostNew.getPhotoPaths(activity).add("");
            // The adapter receives the whole list again.
            PostNew.getPhotoAdapter(activity).setData(PostNew.getPhotoPaths(activity));
        }

    }
}
