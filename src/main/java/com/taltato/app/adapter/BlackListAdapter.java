/*
 * Binds a list of users to the search-user row layout. setData stores the list and refreshes the
 * view. getView fills a cached holder from each User: it picks a rounded head image and shows the
 * age and sex badge only when an age is known. It also rebuilds the tag flow layout from the
 * user's tags through TagViewFactory. Apart from the inflated views, nothing is kept between
 * binds.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.List;

import unnamed.CryptoUtil;
import unnamed.RoundedTransformation;
import unnamed.TagUtils;
import unnamed.TagViewFactory;

/**
 * Users on a user row (the black list, the neighbours): head, nickname, age and sex, signature and nameplate tags.
 */
public class BlackListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<User> users;

	public BlackListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setData(List<User> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows, so getView never indexes a null list.
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the user.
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
			convertView = inflater.inflate(R.layout.item_searchuser, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.tv_sex);
			holder.ageText = (TextView) convertView.findViewById(R.id.tv_age);
			holder.sexBackground = (RelativeLayout) convertView.findViewById(R.id.rl_sex_bg);
			holder.signText = (TextView) convertView.findViewById(R.id.tv_sign);
			holder.tagsLayout = (XCFlowLayout) convertView.findViewById(R.id.ll_nameplates);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		User user = users.get(position);

		// The thumbnail is used only when both the photo and its small-size path exist. Otherwise
		// the default head goes through the same fit, crop and round-corner chain, so all rows
		// look alike.
		if (user.getPhoto() != null && user.getPhoto().getPhotoMin() != null) {
			Picasso.with(context).load(TagUtils.getUrl(user.getPhoto().getPhotoMin()))
					.placeholder(R.drawable.moren_head)
					.error(R.drawable.moren_head).fit().centerCrop()
					.transform(new RoundedTransformation(6, 0))
					.into(holder.avatar);
		} else {
			Picasso.with(context).load(R.drawable.moren_head).fit().centerCrop()
					.transform(new RoundedTransformation(6, 0))
					.into(holder.avatar);
		}
		holder.nickName.setText(CryptoUtil.getNickName(user.getNickName(), 8));

		// No employee record, or an age of 0 or less, hides the whole badge. For example, age 25
		// with sex "1" shows "25" on the blue male background. Any other sex value, including
		// null, gets the pink female style.
		if (user.getEmployee() != null && user.getEmployee().getAge() > 0) {
			holder.sexBackground.setVisibility(View.VISIBLE);
			holder.ageText.setText(String.valueOf(user.getEmployee().getAge()));
			if ("1".equals(user.getEmployee().getSex())) {
				holder.sexBackground.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
				holder.sexIcon.setBackgroundResource(R.drawable.male_icon);
			} else {
				holder.sexBackground.setBackgroundResource(R.drawable.bg_na_f96a96_2);
				holder.sexIcon.setBackgroundResource(R.drawable.female_icon);
			}
		} else {
			holder.sexBackground.setVisibility(View.GONE);
		}
		holder.signText.setText(user.getUserSign());

		// Cleared on every bind, so a recycled row never shows the previous user's tags.
		holder.tagsLayout.removeAllViews();
		if (user.getTagsList() != null && user.getTagsList().size() > 0) {
			// Called once for each row that has tags, before any tag view is created.
			CryptoUtil.clearHtmlValue();
			for (int i = 0; i < user.getTagsList().size(); i++) {
				// The index i is passed with each tag, and the views are added in list order.
				holder.tagsLayout.addView(TagViewFactory.createView(context, user.getTagsList().get(i), i, false, null));
			}
			holder.tagsLayout.setVisibility(View.VISIBLE);
		} else {
			// An empty or null tag list hides the layout, which was already cleared above.
			holder.tagsLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView avatar;
		TextView nickName;
		ImageView sexIcon;
		TextView ageText;
		RelativeLayout sexBackground;
		TextView signText;
		XCFlowLayout tagsLayout;
	}
}
