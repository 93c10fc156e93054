/*
 * Photo click on a wall cell. It requests the opposite of its position's stored selection from the
 * select listener.
 */
package unnamed;

import android.view.View;

class WallPhotoClickListener implements View.OnClickListener {

		final PhotoWallAdapter owner;
		final int position;

		WallPhotoClickListener(PhotoWallAdapter owner, int pos) {
			this.owner = owner;
			this.position = pos;
		}

		@Override
    	public void onClick(View v) {
			if (owner.selectListener != null) {
				owner.selectListener.isSelect(position, !owner.selectedMap.get(position));
			}
	}

}
