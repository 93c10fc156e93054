/*
 * Binds one event review's photo list to the rows of a list view. setDetailsActReviewData stores
 * the review and its photo list, then refreshes the list. getView loads each photo with Picasso
 * from its path appended to ApiClient.baseUrl. It hands the row holder and position to
 * ReviewImageLoadCallback and ReviewItemClickListener, which read the context, the list and the
 * whole review back through the static accessors.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActReviewDetail;
import com.taltato.app.entity.ActiveReviewDetail;

import java.util.List;

import unnamed.ApiClient;
import unnamed.ReviewImageLoadCallback;
import unnamed.ReviewItemClickListener;

/**
 * The photos of one event review, one image per row. After an image has loaded, the row height is
 * fitted to it (ReviewImageLoadCallback). Tapping a photo opens the picture pager at it.
 */
public class ActiveReviewListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ActReviewDetail reviewDetail;
	private List<ActiveReviewDetail> reviewList;

	public static Context getContext(ActiveReviewListAdapter adapter) {
		return adapter.context;
	}

	public static List<ActiveReviewDetail> getReviewList(ActiveReviewListAdapter adapter) {
		return adapter.reviewList;
	}

	/**
	 * The whole review, passed on to the picture pager as its "data" extra.
	 */
	public static ActReviewDetail getPhotoData(ActiveReviewListAdapter adapter) {
		return adapter.reviewDetail;
	}

	public ActiveReviewListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setDetailsActReviewData(ActReviewDetail reviewDetail) {
		this.reviewDetail = reviewDetail;
		// A null review clears the list, so getCount reports 0 and getView is never reached with a
		// null list.
		this.reviewList = reviewDetail == null ? null : reviewDetail.getActiveReviewDetailsActReviewId();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reviewList == null ? 0 : reviewList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a holder tag is inflated afresh rather than cast.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_image, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The photo URL is the server base plus the stored relative path; the default picture
		// shows while loading and also on error.
		Picasso.with(context).load(ApiClient.baseUrl + reviewList.get(position).getPhotoUrl())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic)
				.into(holder.photoView, new ReviewImageLoadCallback(this, position, holder));
		// A new listener is made on each bind, so a recycled row opens the pager at its current
		// position, not the one it was first made for.
		holder.photoView.setOnClickListener(new ReviewItemClickListener(this, position));
		return convertView;
	}

	public class ViewHolder {
		public ImageView photoView;
	}
}
