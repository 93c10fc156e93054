/*
 * Binds album image items to grid cells. Each cell reuses a ViewHolder, tags its image view with
 * the item path, and asks one shared ImageLoader to show the thumbnail. The shared
 * GridLoadCallback then checks that tag before drawing. Selection is shown from each item's
 * selected flag, and a fresh ImageGridSelectClickListener per bind carries the position, item and
 * holder.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltato.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    List<AlbumHelper.ImageItem> items;

    /**
     * The simple class name, which the load callback uses as its log tag.
     */
    final String TAG;

    Activity activity;

    /**
     * Path map for chosen images, created empty here; this file only creates it and does not fill
     * it.
     */
    public Map<String, String> selectedPaths;

    TextCallback textCallback;

    ImageLoader imageLoader;

    ImageLoader.ImageLoadCallback loadCallback;

    Handler handler;

    int selectedCount;

    public ImageGridAdapter(Activity activity, List<AlbumHelper.ImageItem> items, Handler handler) {
        super();
        this.textCallback = null;
        this.TAG = this.getClass().getSimpleName();
        // Created before loadCallback because the callback reads TAG from this adapter.
        this.selectedPaths = new HashMap();
        this.selectedCount = 0;
        this.loadCallback = new GridLoadCallback(this);
        this.activity = activity;
        this.items = items;
        this.imageLoader = new ImageLoader();
        this.handler = handler;
    }

    public void setTextCallback(TextCallback listener) {
        this.textCallback = listener;
    }

    public int getCount() {
        // A null item list yields an empty grid rather than an exception.
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // A new cell is inflated only when there is no view to recycle; otherwise the holder
        // stored in the view's tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            v = View.inflate(this.activity, R.layout.item_img_grid, null);
            holder.image = (ImageView) v.findViewById(R.id.img);
            holder.selectedIcon = (ImageView) v.findViewById(R.id.isselected);
            holder.titleText = (TextView) v.findViewById(R.id.item_img_grid_text);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        AlbumHelper.ImageItem item = this.items.get(position);
        // the path tag lets the load callback drop bitmaps meant for a recycled view
        holder.image.setTag(item.path);
        this.imageLoader.displayBmp(holder.image, item.thumbPath, item.path, this.loadCallback);
        if (item.selected) {
            holder.selectedIcon.setImageResource(R.drawable.add_select);
            holder.titleText.setBackgroundResource(R.drawable.add_img_bg_line);
        } else {
            // Unselected cells clear the check icon and use a background color of 0, which is
            // fully transparent, so a recycled cell loses its old selection look.
            holder.selectedIcon.setImageResource(-1);
            holder.titleText.setBackgroundColor(0);
        }

        // A new listener is made on each bind so it captures this position's item and holder
        // rather than those of the view's previous use.
        holder.image.setOnClickListener(new ImageGridSelectClickListener(this, position, item, holder));
        return v;
    }

    class ViewHolder {
        private ImageView image;
        ImageView selectedIcon;
        TextView titleText;
    }

    public interface TextCallback {
        void onListen(int count);
    }

}
