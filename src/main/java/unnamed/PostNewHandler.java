package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.PostNew;
import com.taltato.app.entity.DaliyRecord;

/**
 * Runs the post upload on the main-thread message queue.
 */
public class PostNewHandler extends Handler {
    final PostNew activity;

    public PostNewHandler(PostNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message code 1 is acted on; others are ignored.
        if (msg.what == 1) {
            // The screen closes before the upload call, which gets the record from the
            // "daliyRecord" extra and the cached paths.
            activity.finish();
            PostNew.getChatService(activity).postNew(
                    (DaliyRecord) msg.getData().getSerializable(
                            "daliyRecord"), PostNew.getCachePaths(activity));
        }

    }
}
