/*
 * Callback for deleting one message. The right button sends the item's discuss id to clearMessage,
 * removes the item at the stored position and redraws the adapter.
 */
package unnamed;

import com.taltato.app.activity.CourtyardMessageActivity;

/**
 * 删除对话框确认事件
 */
class DeleteMessageConfirmListener implements DialogUtils.TwoButtonCallback {

    final MessageItemLongClickListener parent;
    /**
     * The adapter position from the long press. It indexes the discussion list directly, with no
     * header offset.
     */
    final int position;

    DeleteMessageConfirmListener(MessageItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        // The id must be read before remove(position) on the next line, because removing an item
        // shifts the later items down.
        CourtyardMessageActivity.clearMessage(parent.activity, CourtyardMessageActivity.getDiscussList(parent.activity).get(position).getDaliyDiscussId());
        CourtyardMessageActivity.getDiscussList(parent.activity).remove(position);
        CourtyardMessageActivity.getAdapter(parent.activity).notifyDataSetChanged();
    }
}
