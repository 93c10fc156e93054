/*
 * Writes a comment count received as a message into the home list's data and onto the row's count
 * label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;

class DiscussCountHandler extends Handler {
    final HomeCommentOpenListener holder;

    DiscussCountHandler(HomeCommentOpenListener holder) {
        this.holder = holder;
    }

    /**
     * Only messages with what 0 are handled, and others are ignored; obj must print as a plain
     * integer, or parseInt throws NumberFormatException.
     */
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            int count = Integer.parseInt(msg.obj.toString());
            ((ActivityList) HomeListAdapter.getActivities(holder.adapter).get(holder.position)).setDiscussCount(count);
            // Concatenating with an empty string turns the int into text, so setText gets a
            // string.
            holder.holder.commentCountView.setText(count + "");
        }

    }
}
