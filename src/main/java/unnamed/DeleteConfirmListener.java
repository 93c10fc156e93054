/*
 * Handles the two buttons of the delete confirmation dialog: the left button does nothing, and the
 * right one deletes the selected events.
 */
package unnamed;

import com.taltato.app.fragment.AllEventFragment;

class DeleteConfirmListener implements DialogUtils.TwoButtonCallback {
    final DeleteEventClickListener clickHandler;

    DeleteConfirmListener(DeleteEventClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        // Deletes only when at least one event is still selected.
        if (AllEventFragment.getAdapter(clickHandler.fragment).getSelectId().size() > 0) {
            AllEventFragment.deleteSelected(clickHandler.fragment);
        }
    }
}
