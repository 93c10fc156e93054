/*
 * The first option of the header long-press menu copies the current record's content to the
 * clipboard through NoHintKeyBorBaseActivity.copy. The second option does nothing.
 */
package unnamed;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.NoHintKeyBorBaseActivity;

/**
 * 复制操作事件
 */
class CopyContentOpListener implements DialogUtils.DynamicOperationCallback {

    final NewsDetailHeaderLongClickListener listener;
    CopyContentOpListener(NewsDetailHeaderLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void firstOp() {
        // The record is read when the option is clicked, so the copied text is whatever the
        // activity holds at that moment.
        NoHintKeyBorBaseActivity.copy(CourtyadrNewsDetailActivity.getRecord(listener.activity).getContent(), listener.activity);
    }

    @Override
    public void secondOp() {
    }
}
