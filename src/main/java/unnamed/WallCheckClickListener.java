/*
 * Checkbox click on a wall cell. It asks the select listener for the opposite of the stored
 * selection; an unselected position 2 requests true.
 */
package unnamed;

import android.view.View;

class WallCheckClickListener implements View.OnClickListener {

		final PhotoWallAdapter owner;
		final int position;

		WallCheckClickListener(PhotoWallAdapter owner, int pos) {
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
