/*
 * Callback for the hide-or-show confirmation dialog on an event row. The left button does nothing.
 * The right button flips the entity's content between "1" and "0", redraws the list, and posts the
 * change through the activity.
 */
package unnamed;

import com.taltato.app.activity.PersonalCenterEventActivity;
import com.taltato.app.entity.EventListEntity;

class HideRecordDialogListener implements DialogUtils.TwoButtonCallback {

    final EventItemLongClickListener owner;
    final EventListEntity entity;

    HideRecordDialogListener(EventItemLongClickListener owner, EventListEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        // Toggle the record's visibility flag
        if ("1".equals(entity.getContent())) {
            entity.setContent("0");
        } else {
            entity.setContent("1");
        }
        // The flip and redraw happen before the post, so the row changes at once.
        PersonalCenterEventActivity.getAdapter(owner.activity).notifyDataSetChanged();
        // The entity handed over already holds its new value.
        PersonalCenterEventActivity.postHideEnrolledEvent(owner.activity, entity);
    }
}
