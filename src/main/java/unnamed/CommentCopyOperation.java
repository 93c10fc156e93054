/*
 * Copy action offered by the comment long-press dialog. Its first operation puts the chosen
 * comment's trimmed text on the clipboard, and its second does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;

import com.taltato.app.entity.Comment;
import com.taltato.app.fragment.CommentFragment;

class CommentCopyOperation implements DialogUtils.DynamicOperationCallback {
    final CommentLongClickListener parent;
    final int position;

    CommentCopyOperation(CommentLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    /**
     * The stored position is a list-view position already checked to lie in 1..size, so
     * subtracting 1 gives a valid comment index.
     */
    @Override
    public void firstOp() {
        ((ClipboardManager) this.parent.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(((Comment) CommentFragment.getComments(this.parent.fragment).get(this.position - 1)).getDiscussContent().trim());
    }

    @Override
    public void secondOp() {
    }
}
