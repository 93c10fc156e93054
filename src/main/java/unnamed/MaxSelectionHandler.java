/*
 * Message handler for the image grid: a message with what 0 toasts that at most 9 images can be
 * chosen, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.taltato.app.activity.ImageGridActivity;

public class MaxSelectionHandler extends Handler {

    final ImageGridActivity activity;

    public MaxSelectionHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            Toast.makeText(ImageGridActivity.instance, "最多选择9张图片", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
