/*
 * Flips one tag's selected flag on tap and makes the grid redraw every cell's check marker.
 */
package unnamed;

import android.view.View;

class LoveTagClickListener implements View.OnClickListener {
    final LoveTagsAdapter adapter;

    final LoveTagsAdapter.LoveTag tag;

    LoveTagClickListener(LoveTagsAdapter adapter, LoveTagsAdapter.LoveTag tag) {
        super();
        this.adapter = adapter;
        this.tag = tag;
    }

    public void onClick(View v) {
        this.tag.selected = !this.tag.selected;
        this.adapter.notifyDataSetInvalidated();
    }
}
