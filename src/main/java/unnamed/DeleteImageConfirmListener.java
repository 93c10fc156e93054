/*
 * Confirms deletion of one photo from the post being written.
 */
package unnamed;

import com.taltato.app.activity.PostNew;

public class DeleteImageConfirmListener implements DialogUtils.TwoButtonCallback {
    final PostNew activity;
    /**
     * Index into the activity's photo path list, fixed when the dialog opens.
     */
    final int position;

    public DeleteImageConfirmListener(PostNew activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // A non-empty list is required before removal, and the adapter is notified afterwards to
        // redraw.
        if (PostNew.getPhotoPaths(activity).size() > 0) {
            PostNew.getPhotoPaths(activity).remove(position);
            PostNew.getPhotoAdapter(activity).notifyDataSetChanged();
        }
    }
}
