/*
 * Handles the two options of a comment's long-press menu. The first copies the comment text; the
 * second deletes the comment or opens the complaint dialog, depending on the needsRefresh flag
 * that DiscussItemLongClickListener set for the same press. position is the list position counting
 * the header, so every list access uses position - 1.
 */
package unnamed;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.NoHintKeyBorBaseActivity;

/**
 * 点击评论项弹出选项回调事件
 */
class DiscussItemOpListener implements DialogUtils.DynamicOperationCallback {

    final DiscussItemLongClickListener parent;
    final int position;
    DiscussItemOpListener(DiscussItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void firstOp() {
        NoHintKeyBorBaseActivity.copy(CourtyadrNewsDetailActivity.getDiscussList(parent.activity).get(position - 1).getDiscussContent(), parent.activity);
    }

    @Override
    public void secondOp() {
        if (parent.activity.needsRefresh) {
            // The record's count goes down by one and is shown, or "评论" at zero or below; e.g.
            // getRecordNum 3 shows "2", 1 shows "评论".
            CourtyadrNewsDetailActivity.getRecord(parent.activity).setRecordNum(CourtyadrNewsDetailActivity.getRecord(parent.activity).getRecordNum() - 1);
            CourtyadrNewsDetailActivity.getCommentCountView(parent.activity).setText(CourtyadrNewsDetailActivity.getRecord(parent.activity).getRecordNum() <= 0 ? "评论" : "" + CourtyadrNewsDetailActivity.getRecord(parent.activity).getRecordNum());
            // The discuss id is read before the removal below. In the other order, it would read
            // the next item's id, or run past the end of the list.
            CourtyadrNewsDetailActivity.deleteDiscuss(parent.activity, "" + CourtyadrNewsDetailActivity.getDiscussList(parent.activity).get(position - 1).getDaliyDiscussId());
            CourtyadrNewsDetailActivity.getDiscussList(parent.activity).remove(position - 1);
            // The adapter is redrawn only after the item has been removed from the list.
            CourtyadrNewsDetailActivity.getAdapter(parent.activity).notifyDataSetChanged();
        } else {
            // Another user's comment goes to the complaint dialog, keyed by its discuss id;
            // nothing changes locally.
            CourtyadrNewsDetailActivity.showComplainDialog(parent.activity, "" + CourtyadrNewsDetailActivity.getDiscussList(parent.activity).get(position - 1).getDaliyDiscussId());
        }
    }
}
