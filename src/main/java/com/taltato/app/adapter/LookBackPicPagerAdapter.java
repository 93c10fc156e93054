/*
 * Builds one pager page per review photo. instantiateItem creates a FrameLayout holding a
 * full-size ImageView and a centred ProgressBar, adds it to the container and returns the page
 * itself as the key. isViewFromObject compares views to that key by identity, and destroyItem
 * removes the same page. Picasso loads the image asynchronously from ApiClient.baseUrl plus the
 * photo path, and the load callback is handed the adapter, the bar and the image view. Other
 * classes can reach the context and the one attacher field only through the static accessors.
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
import com.taltato.app.entity.ActiveReviewDetail;

import java.util.List;

import unnamed.ApiClient;
import unnamed.PhotoViewAttacher;
import unnamed.PicassoLoadCallback;

/**
 * Pager of the photos of an event review. Each page is an image with a spinner over it until the
 * image has loaded; PicassoLoadCallback then makes the zoom attacher.
 */
public class LookBackPicPagerAdapter extends PagerAdapter {
	private Context context;
	private List<ActiveReviewDetail> details;
	/**
	 * One attacher for the whole adapter rather than one per page; each setAttacher call replaces
	 * the previous value.
	 */
	private PhotoViewAttacher attacher;

	public static Context getContext(LookBackPicPagerAdapter adapter) {
		return adapter.context;
	}

	public static PhotoViewAttacher getAttacher(LookBackPicPagerAdapter adapter) {
		return adapter.attacher;
	}

	public static void setAttacher(LookBackPicPagerAdapter adapter, PhotoViewAttacher attacher) {
		adapter.attacher = attacher;
	}

	public LookBackPicPagerAdapter(Context context, List<ActiveReviewDetail> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so the adapter can be built before any photos are known.
		return details == null ? 0 : details.size();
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

		// Same host as the review detail list uses for these photos.
		Picasso.with(context).load(ApiClient.baseUrl + details.get(position).getPhotoUrl())
				.into(imageView, new PicassoLoadCallback(this, progressBar, imageView));
		// The adapter must add the page to the container itself; otherwise the pager would hold
		// the returned key but show no view.
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the FrameLayout that instantiateItem returned, so this cast holds.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself as the key.
		return view == object;
	}
}
