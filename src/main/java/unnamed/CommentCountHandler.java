/*
 * Receives a new comment count as a message with what 0 and stores it on the CommentOpenListener's
 * item and in its row's comment count text. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CommentCountHandler extends Handler {
    final CommentOpenListener owner;

    CommentCountHandler(CommentOpenListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The string form of obj must be an integer, or parseInt throws.
            int count = Integer.parseInt(msg.obj.toString());
            owner.item.setDiscussCount(count);
            owner.holder.commentCount.setText(count + "");
        }
    }
}
