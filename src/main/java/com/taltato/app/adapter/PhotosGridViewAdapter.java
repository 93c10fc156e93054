/*
 * Shows a grid whose position 0 is a camera tile and whose other positions each load a local image
 * file. Both kinds use one inflated layout and are switched by view visibility. Each bind attaches
 * fresh click listeners built from the adapter and the position, and for photos also the tile's
 * holder. Selection is read from each model's status on every bind, so it survives tile recycling.
 * The static accessors expose the list and the select listener to other classes.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.MediaModel;

import java.io.File;
import java.util.List;

import unnamed.PhotoGridItemClickListener;
import unnamed.PhotoGridItemSelectClickListener;
import unnamed.PhotoGridItemStatusClickListener;

/**
 * Grid of local photos. Position 0 is the camera tile; every other position shows the photo file
 * at the model's url, with a mask and a checked box while the model's status is true. Clicks go to
 * the select listener, which toggles the status.
 */
public class PhotosGridViewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set only by the constructor; there is no setter.
	 */
	private OnItemSelectListener selectListener;
	private List<MediaModel> mediaList;

	public static List<MediaModel> getMediaList(PhotosGridViewAdapter adapter) {
		return adapter.mediaList;
	}

	public static OnItemSelectListener getSelectListener(PhotosGridViewAdapter adapter) {
		return adapter.selectListener;
	}

	public PhotosGridViewAdapter(Context context, OnItemSelectListener selectListener, List<MediaModel> mediaList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.selectListener = selectListener;
		this.mediaList = mediaList;
	}

	public void setData(List<MediaModel> mediaList) {
		this.mediaList = mediaList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The model at index 0 is counted too, although that position always shows the camera tile
		// instead of that model.
		return mediaList == null ? 0 : mediaList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the model itself, so index 0 gives the model that the camera tile covers.
		return mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag is inflated again, so the holder cast below only sees tags
		// set by this adapter.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.photo_wall_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
			holder.selectedView = (TextView) convertView.findViewById(R.id.tv_mengc);
			holder.cameraLayout = (LinearLayout) convertView.findViewById(R.id.ll_paizao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set every view visible or gone, because a recycled tile may have been the
		// camera tile or a photo before.
		if (position == 0) {
			// 拍照
			holder.cameraLayout.setVisibility(View.VISIBLE);
			holder.photoView.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
			holder.selectedView.setVisibility(View.GONE);
			// The camera tile passes position 0 to the select-click listener.
			holder.cameraLayout.setOnClickListener(new PhotoGridItemSelectClickListener(this, position));
		} else {
			MediaModel model = mediaList.get(position);
			holder.cameraLayout.setVisibility(View.GONE);
			holder.photoView.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
			// Loads from the file path in the model's url, not from the network. The default
			// picture shows while loading and if the file cannot be decoded.
			Picasso.with(context).load(new File(model.getUrl()))
					.placeholder(R.drawable.default_pic)
					.error(R.drawable.default_pic).fit().centerCrop()
					.into(holder.photoView);
			// The box and the mask both follow the model's status, so a recycled tile never shows
			// the previous photo's selection.
			holder.checkBox.setChecked(model.isStatus());
			holder.selectedView.setVisibility(model.isStatus() ? View.VISIBLE : View.GONE);
			holder.photoView.setOnClickListener(new PhotoGridItemClickListener(this, position, holder));
			holder.checkBox.setOnClickListener(new PhotoGridItemStatusClickListener(this, position, holder));
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView photoView;
		CheckBox checkBox;
		/**
		 * Public, unlike the other holder fields, so classes outside this package, such as the
		 * listeners that receive the holder, can reach the mask view.
		 */
		public TextView selectedView;
		LinearLayout cameraLayout;
	}

	public interface OnItemSelectListener {
		void isSelect(int position);
	}
}
