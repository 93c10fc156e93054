/*
 * Tells the owning BigHeadDialog's close listener about a click; nothing happens when no listener
 * is set.
 */
package unnamed;

import android.view.View;

class BigHeadCloseClickListener implements View.OnClickListener {
	final BigHeadDialog dialog;

	BigHeadCloseClickListener(BigHeadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onClose();
		}
	}
}
