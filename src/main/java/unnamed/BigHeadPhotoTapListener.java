/*
 * Passes a tap on the photo to the dialog's close listener when one is set; the tap coordinates
 * are ignored.
 */
package unnamed;

import android.view.View;

class BigHeadPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final BigHeadDialog dialog;

	BigHeadPhotoTapListener(BigHeadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (dialog.listener != null) {
			dialog.listener.onClose();
		}
	}
}
