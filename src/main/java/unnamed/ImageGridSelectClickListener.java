/*
 * Toggles the selection of one grid image. It keeps the adapter's selectedCount, its selectedPaths
 * map and the cell's icon and background in step, and tells textCallback the new count. The limit
 * adds pathCache entries to selectedCount and compares the sum with 9. At the limit, an already
 * selected image can still be unselected, while tapping an unselected one sends message 0 to the
 * adapter's handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.taltato.app.R;

class ImageGridSelectClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    final AlbumHelper.ImageItem item;

    final ImageGridAdapter.ViewHolder holder;

    final int position;

    ImageGridSelectClickListener(ImageGridAdapter adapter, int position, AlbumHelper.ImageItem item, ImageGridAdapter.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    public void onClick(View v) {
        // The path comes from the adapter's items at this position and serves as both key and
        // value in selectedPaths.
        String path = this.adapter.items.get(this.position).path;
        // at most 9 pictures, counting those already chosen, may be selected
        if (BitmapDownsampler.pathCache.size() + this.adapter.selectedCount < 9) {
            this.item.selected = !this.item.selected;
            if (this.item.selected) {
                this.holder.selectedIcon.setImageResource(R.drawable.add_select);
                this.holder.titleText.setBackgroundResource(R.drawable.add_img_bg_line);
                ++this.adapter.selectedCount;
                if (this.adapter.textCallback != null) {
                    this.adapter.textCallback.onListen(this.adapter.selectedCount);
                }

                this.adapter.selectedPaths.put(path, path);
            } else if (!this.item.selected) {
                // Undo the selected look, then the count and the path entry, mirroring the steps
                // above.
                this.holder.selectedIcon.setImageResource(-1);
                this.holder.titleText.setBackgroundColor(0);
                --this.adapter.selectedCount;
                if (this.adapter.textCallback != null) {
                    this.adapter.textCallback.onListen(this.adapter.selectedCount);
                }

                this.adapter.selectedPaths.remove(path);
            }
        } else if (BitmapDownsampler.pathCache.size() + this.adapter.selectedCount >= 9) {
            // Only unselecting is allowed at the limit, so the sum drops back below 9.
            if (this.item.selected) {
                this.item.selected = !this.item.selected;
                this.holder.selectedIcon.setImageResource(-1);
                this.holder.titleText.setBackgroundColor(0);
                --this.adapter.selectedCount;
                this.adapter.selectedPaths.remove(path);
            } else {
                Message.obtain(this.adapter.handler, 0).sendToTarget();
            }
        }

    }
}
