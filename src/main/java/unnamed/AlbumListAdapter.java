/*
 * Binds a list of photo albums to rows, each showing a thumbnail of the album's first image and a
 * title made of the folder's last path segment and its file count. Rows reuse a ViewHolder kept in
 * the view's tag, and thumbnails come through one AsyncImageLoader sized to the screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.PhotoAlbumLVItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册列表的适配器
 */
public class AlbumListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Read by getCount and getView; a null list gives zero rows.
	 */
	private ArrayList<PhotoAlbumLVItem> items;
	// 异步加载图片工具
	private AsyncImageLoader imageLoader;

	public AlbumListAdapter(Context c, ArrayList<PhotoAlbumLVItem> items) {
		this.context = c;
		this.items = items;
		this.imageLoader = new AsyncImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
	}

	@Override
	public int getCount() {
		int count = 0;
		if (items != null) {
			count = items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view that has no tag is handled like a new one and inflated again.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.photo_album_lv_item, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) view.findViewById(R.id.select_img_gridView_img);
			holder.pathText = (TextView) view.findViewById(R.id.select_img_gridView_path);
			view.setTag(holder);
		}
		String path = items.get(position).getFirstImagePath();
		// A null or empty path skips both the tag and the load, so a recycled row keeps the
		// thumbnail it showed before.
		if (path != null && !"".equals(path)) {
			holder.thumbnail.setTag(path);
			imageLoader.loadImage(4, path, holder.thumbnail);
		}
		holder.pathText.setText(formatTitle(items.get(position)));
		return view;
	}

	/**
	 * 设置文件夹名字格式为：文件夹名（xx）
	 * 
	 * @param item
	 */
	private String formatTitle(PhotoAlbumLVItem item) {
		String pathName = item.getPathName();
		StringBuilder builder = new StringBuilder();
		// Example: "/sdcard/DCIM/Camera" with 12 files gives "Camera(12)". A name with no
		// separator stays whole, because lastIndexOf returns -1 and the substring starts at 0.
		builder.append(pathName.substring(pathName.lastIndexOf(File.separator) + 1)).append("(").append(item.getFileCount()).append(")");
		return builder.toString();
	}

	class ViewHolder {
		ImageView thumbnail;
		TextView pathText;
	}

}
