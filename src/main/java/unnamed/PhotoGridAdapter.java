/*
 * Shows up to ten local photos in a grid of square cells. An empty path stands for the add cell.
 * setData supplies the paths and refreshes the grid. Each bind sizes the image to half the screen
 * width and decodes the file at reduced resolution. The delete icon reports its position to the
 * DeleteListener through PhotoDeleteClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taltato.app.R;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    DeleteListener deleteListener;

    private Context context;

    private LayoutInflater inflater;

    private List<String> paths;

    /**
     * Screen width in pixels, read only when a cell is inflated and reused for recycled cells.
     */
    private int displayWidth;

    public PhotoGridAdapter(Context c, DeleteListener deleteListener) {
        this.inflater = LayoutInflater.from(c);
        this.context = c;
        this.deleteListener = deleteListener;
    }

    // shows at most 10 entries
    public int getCount() {
        // Caps at ten, so 12 paths show 10 cells and a null list shows none. Because of this,
        // getView is not called before setData.
        return (this.paths == null ? 0 : this.paths.size()) > 10 ? 10
                : this.paths == null ? 0 : this.paths.size();
    }

    public void setData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        PhotoViewHolder holder;
        if ((convertView == null) || (convertView.getTag() == null)) {
            // The context must be an Activity for this cast, so a plain Context throws here.
            this.displayWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
            holder = new PhotoViewHolder();
            convertView = this.inflater.inflate(R.layout.item_grid_view, null);
            holder.photo = ((ImageView) convertView.findViewById(R.id.iv_pic));
            holder.addPhotoLayout = ((LinearLayout) convertView.findViewById(R.id.ll_add_photo));
            holder.deleteIcon = ((ImageView) convertView.findViewById(R.id.delete));
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // The cast needs the photo view's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.photo.getLayoutParams();

        // A 1080-pixel-wide screen gives 540 by 540 pixel cells.
        lp.width = (this.displayWidth / 2);
        lp.height = (this.displayWidth / 2);
        holder.photo.setLayoutParams(lp);


        // an empty path stands for the "add photo" cell
        if (!"".equals(this.paths.get(position))) {
            holder.addPhotoLayout.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.photo.setVisibility(View.VISIBLE);
            File file = new File(this.paths.get(position));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPurgeable = true;
            // A sample size of 2 halves each side, so a 4000 by 3000 photo decodes to 2000 by 1500
            // and uses a quarter of the memory.
            opts.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            holder.photo.setImageBitmap(bitmap);

        } else {
            holder.photo.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.GONE);
            holder.addPhotoLayout.setVisibility(View.VISIBLE);
        }

        // With no delete listener, the icon stays visible for photos but taps on it do nothing.
        if (deleteListener != null) {
            holder.deleteIcon
                    .setOnClickListener(new PhotoDeleteClickListener(this, position));
        }
        return convertView;
    }

    public static abstract interface DeleteListener {

        public abstract void delete(int position);
    }

    class PhotoViewHolder {
        LinearLayout addPhotoLayout;
        ImageView deleteIcon;
        ImageView photo;
    }
}
