/*
 * Backs a photo wall grid of image paths. A cell shows either a loaded photo with a checkbox and a
 * selection mask or, for an empty path, a placeholder layout. Selection is kept in a
 * SparseBooleanArray keyed by position. The click listeners created in getView read it and pass
 * the requested state to OnSelectListener, and clearSelectState writes a state back and refreshes
 * the grid.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltato.app.R;

import java.util.ArrayList;

/**
 * 显示照片墙的适配器
 */
public class PhotoWallAdapter extends BaseAdapter {
	private ArrayList<String> paths = null;
	private Context context;
	// 异步加载图片工具
	private AsyncImageLoader imageLoader;
	/**
	 * 每个GridView当前是否都在编辑模式下
	 */
	private boolean isEdit = false;

	// 各位置的选中状态
	SparseBooleanArray selectedMap;
	/**
	 * Used by the three wall click listeners; when it is null, their clicks do nothing.
	 */
	OnSelectListener selectListener;

	public PhotoWallAdapter(Context context, OnSelectListener selectListener, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
		this.selectListener = selectListener;
		this.imageLoader = new AsyncImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
		// Keys that are missing read as false, so every position starts unselected.
		selectedMap = new SparseBooleanArray();
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
		// The refresh makes each visible cell apply the new checkbox visibility again.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (paths != null) {
			count = paths.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		String path = (String) getItem(position);
		// Any non-null view is reused, and its tag is taken to be a ViewHolder.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) view.findViewById(R.id.photo_wall_item_photo);
			holder.checkBox = (CheckBox) view.findViewById(R.id.photo_wall_item_cb);
			holder.maskText = (TextView) view.findViewById(R.id.tv_mengc);
			holder.photoLayout = (LinearLayout) view.findViewById(R.id.ll_paizao); 
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// 0 is View.VISIBLE and 8 is View.GONE. Edit mode, which returns on a single tap, shows no
		// checkbox; the path check below hides it again for an empty path.
		if (!isEdit) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		if (selectedMap.get(position)) {
			holder.maskText.setVisibility(View.VISIBLE);
		} else {
			holder.maskText.setVisibility(View.GONE);
		}
		holder.checkBox.setChecked(selectedMap.get(position));
		// New listeners are attached on every bind, so a recycled cell always reports its current
		// position.
		holder.checkBox.setOnClickListener(new WallCheckClickListener(this,position));
		holder.photo.setOnClickListener(new WallPhotoClickListener(this,position));
		holder.photoLayout.setOnClickListener(new WallLayoutClickListener(this,position));
		
		if (path != null && !"".equals(path)) {
			holder.photoLayout.setVisibility(View.GONE);
			holder.photo.setTag(path);
			imageLoader.loadImage(4, path, holder.photo);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.photoLayout.setVisibility(View.VISIBLE);
		}
		return view;
	}

	class ViewHolder {
		ImageView photo;
		CheckBox checkBox;
		TextView maskText;
		LinearLayout photoLayout;
	}

	public interface OnSelectListener {
		/**
		 * Receives the position and the selection state that the tapped control asks for; the
		 * implementation decides whether to store it.
		 */
		public void isSelect(int position, boolean selected);
	}

	/**
	 * 设置指定位置的选中状态并刷新
	 * 
	 * @param index
	 *            位置
	 * @param childview
	 *            是否选中
	 */
	public void clearSelectState(int index, boolean childview) {
		// Stores the given state and refreshes. Example: index 3 with true makes position 3 draw
		// its mask and a checked box on the next bind.
		selectedMap.put(index, childview);
		notifyDataSetChanged();
	}

	public void clearSelectionMap() {
		// No refresh follows, so visible cells keep their old mask and checkbox until the adapter
		// is notified again.
		selectedMap.clear();
	}
}
