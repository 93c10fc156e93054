package com.taltato.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.taltato.app.entity.Photo;

import java.util.List;

import unnamed.AlbumPhotoLoadCallback;
import unnamed.PhotoViewAttacher;
import unnamed.TagUtils;

/**
 * Pager of the photos of an album. Each page is an image with a spinner over it until the image has
 * loaded; AlbumPhotoLoadCallback then makes the zoom attacher.
 */
public class AlbumDetailPicsAdapter extends PagerAdapter {
	private Context context;
	private List<Photo> photos;
	private PhotoViewAttacher attacher;

	public static Context getContext(AlbumDetailPicsAdapter adapter) {
		return adapter.context;
	}

	public static PhotoViewAttacher getAttacher(AlbumDetailPicsAdapter adapter) {
		return adapter.attacher;
	}

	public static void setAttacher(AlbumDetailPicsAdapter adapter, PhotoViewAttacher attacher) {
		adapter.attacher = attacher;
	}

	/**
	 * The start position is not needed by the pages: the activity moves the pager to it with
	 * setCurrentItem.
	 */
	public AlbumDetailPicsAdapter(Context context, List<Photo> photos, int position) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(context);
		ImageView imageView = new ImageView(context);
		page.addView(imageView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ProgressBar progressBar = new ProgressBar(context);
		page.addView(progressBar, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		Picasso.with(context).load(TagUtils.getUrl(photos.get(position).getPhotoSrc()))
				.into(imageView, new AlbumPhotoLoadCallback(this, progressBar, imageView));
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
