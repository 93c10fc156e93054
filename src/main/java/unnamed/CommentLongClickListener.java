/*
 * Long-press listener on comment rows. For a real comment row, it vibrates and opens a dialog with
 * a copy option backed by CommentCopyOperation.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.fragment.CommentFragment;

public class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommentFragment fragment;

    public CommentLongClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and out-of-range rows return false, which leaves the long press unhandled.
        if (position < 1 || position > CommentFragment.getComments(this.fragment).size()) {
            return false;
        }
        CommentFragment.vibrate(this.fragment);
        // The raw list position is passed on, and the copy operation subtracts 1 itself.
        DialogUtils.showDynamicOperation(this.fragment.getActivity(), "复制", "", new CommentCopyOperation(this, position));
        // Returning true consumes the event, so the item's click listener does not also fire.
        return true;
    }
}
