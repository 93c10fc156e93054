/*
 * Click on an empty cell's placeholder layout. It reports the position to the select listener with
 * false, whatever the stored state.
 */
package unnamed;

import android.view.View;

class WallLayoutClickListener implements View.OnClickListener {

		final PhotoWallAdapter owner;
		final int position;

		WallLayoutClickListener(PhotoWallAdapter owner, int pos) {
			this.owner = owner;
			this.position = pos;
		}

		@Override
    	public void onClick(View v) {
			if (owner.selectListener != null) {
				owner.selectListener.isSelect(position,false);
			}
	}

}
