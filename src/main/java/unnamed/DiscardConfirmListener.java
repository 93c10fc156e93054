/*
 * The confirm button closes the post screen; cancel does nothing.
 */
package unnamed;

class DiscardConfirmListener implements DialogUtils.TwoButtonCallback {
    final PostNewBackClickListener outer;

    DiscardConfirmListener(PostNewBackClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        // Reaches the activity through the enclosing back-button listener.
        outer.activity.finish();
    }
}
