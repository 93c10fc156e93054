/*
 * Dialog callback for hiding or showing one event. The right button flips the entity's content
 * between "1" and "0" and redraws the list, then asks the fragment to send the change to the
 * server. The left button does nothing.
 */
package unnamed;

import com.taltato.app.entity.EventListEntity;
import com.taltato.app.fragment.PersonalEventFragment;

class ToggleVisibilityDialogListener implements DialogUtils.TwoButtonCallback {
    final PersonalEventItemLongClickListener parent;
    final EventListEntity entity;

    ToggleVisibilityDialogListener(PersonalEventItemLongClickListener parent, EventListEntity entity)
    {
        this.parent = parent;
        this.entity = entity;
    }

    public void onLeftClick()
    {
    }

    public void onRightClick()
    {
        // Any value other than "1", including null, becomes "1".
        if("1".equals(entity.getContent()))
            entity.setContent("0");
        else
            entity.setContent("1");
        // The new state is drawn before the request is sent, without waiting for the server's
        // reply.
        PersonalEventFragment.getAdapter(parent.fragment).notifyDataSetChanged();
        PersonalEventFragment.requestHideEvent(parent.fragment, entity);
    }
}
