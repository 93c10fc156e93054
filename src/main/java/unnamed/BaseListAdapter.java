/*
 * Base adapter for lists that inflate one layout per row. Subclasses fill rows in getItemView,
 * while this class handles the data list, an optional row cap and view recycling. Recycling uses a
 * per-row ItemViewHolder that caches looked-up child views, and every mutator changes items and
 * then calls notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表 适配器
 * 
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	/** 列表数据 */
	public List<T> items;
	/** 列表布局资源 */
	protected int layoutId;
	/** 最大条目 */
	protected int maxCount;

	/**
	 * The given list is copied, so later changes to the caller's list don't reach the adapter, and
	 * null becomes an empty list. maxCount stays 0 here, which means no cap.
	 */
	public BaseListAdapter(Context context, int layoutId, List<T> models) {
		this.context = context;
		this.items = (models == null ? new ArrayList<T>() : new ArrayList<T>(
				models));
		this.layoutId = layoutId;
	}

	public BaseListAdapter(Context context, int layoutId, List<T> models,
			int maxCount) {
		this.context = context;
		this.items = (models == null ? new ArrayList<T>() : new ArrayList<T>(
				models));
		this.layoutId = layoutId;
		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		// A positive maxCount caps the rows shown: with 10 items and maxCount 3 the list shows 3,
		// and with 2 items it shows 2.
		if (maxCount > 0 && items.size() > maxCount) {
			return maxCount;
		}
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Positions at or past the end of items yield null instead of throwing.
		return i >= items.size() ? null : items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder viewHolder;
		View _view = view;
		// A new row is inflated and its holder stored in the view's tag; a recycled row reuses the
		// holder from its tag.
		if (_view == null) {
			_view = android.view.View.inflate(context, layoutId, null);
			viewHolder = new ItemViewHolder(_view);
			_view.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) _view.getTag();
		}
		return getItemView(position, _view, viewHolder);
	}

	/**
	 * 添加全部
	 * 
	 * @param models
	 */
	public void addAll(List<T> models) {
		// Unlike the constructors, this uses the passed list directly, so a null models throws.
		this.items.addAll(models);
		this.notifyDataSetChanged();
	}

	/**
	 * 移除数据
	 * 
	 * @param model
	 */
	public void remove(T model) {
		this.items.remove(model);
		this.notifyDataSetChanged();
	}

	/**
	 * 移除数据
	 * 
	 * @param idx
	 */
	public void remove(int idx) {
		// Removes by index, unlike remove(T), which removes the first equal element.
		this.items.remove(idx);
		this.notifyDataSetChanged();
	}

	/**
	 * 替换全部数据
	 * 
	 * @param models
	 */
	public void replaceAll(List<T> models) {
		this.items.clear();
		this.items.addAll(models);
		this.notifyDataSetChanged();
	}

	public abstract View getItemView(int position, View view,
			ItemViewHolder holder);

	public class ItemViewHolder {
		private View itemView;
		private SparseArray<View> views;

		public ItemViewHolder(View view) {
			views = new SparseArray<View>();
			itemView = view;
		}

		/**
		 * The first lookup of an id searches the row and caches the result, and later calls reuse
		 * it. The cast to T is unchecked, so asking for the wrong view type fails at the caller's
		 * assignment.
		 */
		public <T extends View> T getView(int viewId) {
			View view = views.get(viewId);
			if (view == null) {
				view = itemView.findViewById(viewId);
				views.put(viewId, view);
			}
			return (T) view;
		}
	}
}
