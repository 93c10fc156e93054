/*
 * Binds reviews to rows of the event-list layout through a cached ViewHolder, hiding the views a
 * review does not use once, at inflation. The constructor loads and sizes the two like drawables
 * once, and every row reuses them; getView picks one from the review's support status. The cover
 * listener is built from the adapter and the position. The praise listener is built from the
 * adapter, the review object and the row's holder. The static accessors expose the context, the
 * list and both drawables to other classes.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActiveReview;

import java.util.List;

import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.ReviewDetailClickListener;
import unnamed.ReviewPraiseClickListener;

/**
 * List of event reviews (活动回顾) on the event-list row: cover, name, date, introduction, praise
 * count with a liked/unliked icon, and comment count. The cover opens the review; the praise area
 * toggles the praise.
 */
@SuppressWarnings("deprecation")
public class ReviewListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ActiveReview> reviews;
	/**
	 * Shown when the review's support status is true; this is the like_o_icon drawable.
	 */
	private Drawable supportedDrawable;
	private Drawable unsupportedDrawable;

	public static Context getContext(ReviewListAdapter adapter) {
		return adapter.context;
	}

	public static List<ActiveReview> getReviews(ReviewListAdapter adapter) {
		return adapter.reviews;
	}

	public static Drawable getSupportedDrawable(ReviewListAdapter adapter) {
		return adapter.supportedDrawable;
	}

	public static Drawable getUnsupportedDrawable(ReviewListAdapter adapter) {
		return adapter.unsupportedDrawable;
	}

	public ReviewListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Both icons get the liked icon's size, so the text does not move when they swap.
		supportedDrawable = context.getResources().getDrawable(R.drawable.like_o_icon);
		// Bounds must be set because setCompoundDrawables draws with the bounds already on the
		// drawable. A drawable with empty bounds would draw nothing.
		supportedDrawable.setBounds(0, 0, supportedDrawable.getMinimumWidth(), supportedDrawable.getMinimumHeight());
		unsupportedDrawable = context.getResources().getDrawable(R.drawable.like_icon);
		unsupportedDrawable.setBounds(0, 0, supportedDrawable.getMinimumWidth(), supportedDrawable.getMinimumHeight());
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setDataList(List<ActiveReview> reviews) {
		this.reviews = reviews;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reviews == null ? 0 : reviews.size();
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
		// A recycled view without a tag is inflated again, so the holder cast below only sees tags
		// set by this adapter.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_home_list, null);
			holder.coverView = (ImageView) convertView.findViewById(R.id.iv_activities_item_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_list_activities_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_list_dead_line);
			holder.introductionView = (TextView) convertView.findViewById(R.id.tv_destination);
			holder.praiseText = (TextView) convertView.findViewById(R.id.tv_fans_count);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_commtent_count);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_like);
			// Views of the event row that a review has no data for.
			convertView.findViewById(R.id.tv_nick_name).setVisibility(View.GONE);
			convertView.findViewById(R.id.iv_list_user_head).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_event_type).setVisibility(View.GONE);
			convertView.findViewById(R.id.iv_like).setVisibility(View.GONE);
			convertView.findViewById(R.id.tags).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is reached only with a non-null list, since getCount is 0 otherwise.
		ActiveReview review = reviews.get(position);

		// Loads the small cover path appended to the base URL, with the default picture as
		// placeholder and error image.
		Picasso.with(context).load(ApiClient.baseUrl + review.getCoverMin())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).fit().centerCrop()
				.into(holder.coverView);
		holder.nameView.setText(review.getReviewName());
		// Shows the date only, without a time; a null date gives empty text.
		holder.dateView.setText(review.getReviewDate() == null ? ""
				: DateTimeHelper.getDateFormat(review.getReviewDate(), "yyyy-MM-dd"));
		holder.introductionView.setText(review.getIntroduction());
		// A null count shows "0". Appending "" turns the number into text, because an Integer
		// passed to setText would unbox to int and be taken as a string resource id.
		holder.praiseText.setText(review.getSupportNum() == null ? "0" : review.getSupportNum() + "");
		// The icon goes on the left. Passing null for the other three sides clears any icon a
		// recycled row had there.
		holder.praiseText.setCompoundDrawables(review.isSupportstatus() ? supportedDrawable : unsupportedDrawable,
				null, null, null);
		// Zero comments shows the label "评论" instead of a count.
		holder.commentCountView.setText(review.getDiscussCount() == null || review.getDiscussCount() == 0
				? "评论" : review.getDiscussCount() + "");

		// Fresh listeners are attached on each bind, so a recycled row never keeps the old
		// position or review.
		holder.coverView.setOnClickListener(new ReviewDetailClickListener(this, position));
		holder.praiseLayout.setOnClickListener(new ReviewPraiseClickListener(this, review, holder));
		return convertView;
	}

	public class ViewHolder {
		ImageView coverView;
		TextView nameView;
		TextView dateView;
		TextView introductionView;
		/**
		 * Public, unlike the other holder fields, so classes outside this package can reach the
		 * praise count view through the holder.
		 */
		public TextView praiseText;
		TextView commentCountView;
		LinearLayout praiseLayout;
	}
}
