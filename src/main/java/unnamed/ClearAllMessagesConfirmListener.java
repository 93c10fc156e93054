/*
 * Callback for the clear-all dialog. The left button does nothing; the right button empties the
 * local discussion list and then calls clearMessage.
 */
package unnamed;

import com.taltato.app.activity.CourtyardMessageActivity;

/**
 * 清空所有消息
 */
class ClearAllMessagesConfirmListener implements DialogUtils.TwoButtonCallback {

    final ClearAllMessagesClickListener parent;
    ClearAllMessagesConfirmListener(ClearAllMessagesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        CourtyardMessageActivity.getDiscussList(parent.activity).clear();
        // Passes null as the id, where the single-item delete passes one item's discuss id.
        CourtyardMessageActivity.clearMessage(parent.activity, null);
    }
}
