/*
 * Builds each pager page by hand as a FrameLayout holding an ImageView with a centered ProgressBar
 * over it. The image is loaded with Picasso, either from a local file path or from a URL that
 * TagUtils builds from a photo's source. isFileMode decides the source again on every call, so
 * switching lists only needs a setter call followed by notifyDataSetChanged. One attacher field is
 * shared by all pages and holds whichever attacher was assigned last. The image callback and
 * listeners receive this adapter, which exposes that field through the static accessors.
 */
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
import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoViewAttacher;
import unnamed.TagUtils;
import unnamed.ViewPicsImageCallback;
import unnamed.ViewPicsLongClickListener;
import unnamed.ViewPicsPhotoTapListener;

/**
 * Full-screen picture pager. It shows either remote photos (setPhotoList) or local files
 * (setFileList); a non-empty file list takes the place of the photos. Each page is an image with a
 * spinner over it until the image has loaded; the zoom attacher is made once it has.
 */
public class ViewPicsPagerAdapter extends PagerAdapter {
	private Context context;
	private List<Photo> photos;
	private ArrayList<String> files;
	private PhotoViewAttacher attacher;

	/**
	 * The static accessors let code holding an adapter reference read the private context, and
	 * read or replace the shared attacher.
	 */
	public static Context getContext(ViewPicsPagerAdapter adapter) {
		return adapter.context;
	}

	public static PhotoViewAttacher getAttacher(ViewPicsPagerAdapter adapter) {
		return adapter.attacher;
	}

	public static void setAttacher(ViewPicsPagerAdapter adapter, PhotoViewAttacher attacher) {
		adapter.attacher = attacher;
	}

	public ViewPicsPagerAdapter(Context context, List<Photo> photos) {
		this.context = context;
		this.photos = photos;
	}

	public void setPhotoList(List<Photo> photos) {
		this.photos = photos;
		// Clearing files is what turns isFileMode off again; otherwise an earlier non-empty file
		// list would keep hiding the new photos.
		this.files = null;
		notifyDataSetChanged();
	}

	public void setFileList(ArrayList<String> files) {
		// Photos are left in place, so passing a null or empty file list falls back to showing
		// them.
		this.files = files;
		notifyDataSetChanged();
	}

	private boolean isFileMode() {
		// An empty list counts as no file list: with a zero-size list and 5 photos, getCount
		// returns 5.
		return files != null && files.size() > 0;
	}

	@Override
	public int getCount() {
		if (isFileMode()) {
			return files.size();
		}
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

		if (isFileMode()) {
			// A local file needs no spinner; the attacher is made at once.
			progressBar.setVisibility(View.GONE);
			// The path is read from files at the same index the pager asks for, so position must
			// be below files.size().
			Picasso.with(context).load(new File(files.get(position))).into(imageView);
			attacher = new PhotoViewAttacher(imageView);
			// Tap and long-click listeners are added only when the context is a ViewPicsActivity;
			// in any other host the image zooms but has no such handlers.
			if (context instanceof ViewPicsActivity) {
				attacher.setOnPhotoTapListener(new ViewPicsPhotoTapListener(this));
				attacher.setOnLongClickListener(new ViewPicsLongClickListener(this));
			}
		} else {
			// Remote pages keep the spinner showing. Picasso calls the callback, which gets this
			// adapter, the spinner and the image view, once the load ends.
			Picasso.with(context).load(TagUtils.getUrl(photos.get(position).getPhotoSrc()))
					.into(imageView, new ViewPicsImageCallback(this, progressBar, imageView));
		}
		// The page itself is both added to the container and returned as the key. destroyItem
		// removes it again, and isViewFromObject matches it by identity.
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

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
		// switch between file and photo mode also reaches pages already on screen.
		return POSITION_NONE;
	}
}
