/*
 * Takes the delete-photo dialog's button callbacks. Cancel only closes the dialog, while OK closes
 * it and then has the album activity delete the photo.
 */
package unnamed;

import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.dialog.DeletePictureDialog;

/**
 * Confirmation for deleting the current album photo; both buttons close the dialog.
 */
public class DeletePhotoDialogListener implements DeletePictureDialog.DeletePictureClickListener {

    final AlbumDetailActivity activity;
    final DeletePictureDialog dialog;

    public DeletePhotoDialogListener(AlbumDetailActivity activity, DeletePictureDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClickCancel() {
        dialog.dismiss();
    }

    @Override
    public void onClickOk() {
        dialog.dismiss();
        // Runs after dismiss, so the dialog is already closed when the deletion starts.
        AlbumDetailActivity.deletePhoto(activity);
    }
}
