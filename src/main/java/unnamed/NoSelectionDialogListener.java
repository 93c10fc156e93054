/*
 * Callback for the nothing-selected notice; its onClick does nothing, so the button triggers no
 * further action.
 */
package unnamed;

class NoSelectionDialogListener implements DialogUtils.ClickCallback {
    final DeleteEventClickListener clickHandler;

    NoSelectionDialogListener(DeleteEventClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick() {

    }
}
