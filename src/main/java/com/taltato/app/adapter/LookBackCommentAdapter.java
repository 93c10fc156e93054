/*
 * Binds the comments of an event review to the comment row layout. setList stores the list and
 * refreshes the view. getView fills a cached holder with the nickname and with the content turned
 * into a spannable by CryptoUtil. It also sets a display time from DateTimeHelper.getShowTime and
 * a rounded head image. Last, it attaches a head-click listener that reads the context and comment
 * list back through the static accessors.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActiveReviewDiscuss;

import java.util.List;

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.DateTimeHelper;
import unnamed.LookBackCommentAvatarClickListener;
import unnamed.RoundedTransformation;

/**
 * Comments of an event review, on the comment row: head image, nickname, time and content. The
 * reply and merchant parts of that row stay hidden.
 */
public class LookBackCommentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ActiveReviewDiscuss> discusses;

	public static Context getContext(LookBackCommentAdapter adapter) {
		return adapter.context;
	}

	public static List<ActiveReviewDiscuss> getDiscusses(LookBackCommentAdapter adapter) {
		return adapter.discusses;
	}

	public LookBackCommentAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setList(List<ActiveReviewDiscuss> discusses) {
		this.discusses = discusses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows.
		return discusses == null ? 0 : discusses.size();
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
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_comment, null);
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_user_head);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment_content);
			// The reply marker, second nickname and merchant block are hidden only at inflation.
			// Nothing in this adapter shows them again, so recycled rows stay the same.
			convertView.findViewById(R.id.tv_return).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_nick_name_2).setVisibility(View.GONE);
			convertView.findViewById(R.id.ll_merchant).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActiveReviewDiscuss discuss = discusses.get(position);
		holder.nickNameView.setText(discuss.getNickName());
		holder.contentView.setText(CryptoUtil.convertNormalStringToSpannableString(context, discuss.getDiscussContent(), true));
		holder.timeView.setText(DateTimeHelper.getShowTime(discuss.getDiscussTime()));
		String headImg = discuss.getHeadImg();
		// A null or empty head path loads the default head directly. Otherwise a relative path
		// gets the server base in front, and the default head serves as placeholder and error
		// image.
		if (headImg == null || "".equals(headImg)) {
			Picasso.with(context).load(R.drawable.moren_head)
					.fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.headView);
		} else {
			// The check uses contains, not startsWith, so any path that holds either scheme text
			// is used as given.
			if (!headImg.contains("http://") && !headImg.contains("https://")) {
				headImg = ApiClient.baseUrl + headImg;
			}
			Picasso.with(context).load(headImg)
					.placeholder(R.drawable.moren_head).error(R.drawable.moren_head)
					.fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.headView);
		}
		// A new listener on each bind carries the row's position, so a tap on a recycled row acts
		// on the comment now shown there.
		holder.headView.setOnClickListener(new LookBackCommentAvatarClickListener(this, position));
		return convertView;
	}

	class ViewHolder {
		ImageView headView;
		TextView nickNameView;
		TextView timeView;
		TextView contentView;
	}
}
