/*
 * Shows one of two user lists for choosing chat members, switching between them with listType.
 * Each setter replaces its own list and also sets listType, so the list passed to the most recent
 * setter is normally the one shown: type 1 selects aUsers and any other value selects fUsers.
 * getCount and getView both read listType, so they always agree on which list is in use. The user
 * field is shared across calls and holds whichever user was bound last.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.List;

import unnamed.ApiClient;
import unnamed.RoundedTransformation;

public class CreateNewChatAdapter extends BaseAdapter {
	private List<User> aUsers;
	private List<User> fUsers;
	private User user;
	private LayoutInflater inflater;
	private int listType;
	private Context context;

	public CreateNewChatAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Passing type 1 here makes the adapter show aUsers instead, even though only fUsers was
	 * replaced.
	 */
	public void setFUsers(List<User> fUsers, int type) {
		this.fUsers = fUsers;
		this.listType = type;
		notifyDataSetChanged();
	}
	
	public void setAUsers(List<User> aUsers, int type) {
		this.aUsers = aUsers;
		this.listType = type;
		notifyDataSetChanged();
	}
	

	/**
	 * A null list for the selected type counts as 0 rows, so getView is never called for it.
	 */
	@Override
	public int getCount() {
		if (listType == 1) {
			return aUsers == null ? 0 : aUsers.size();
		} else {
			return fUsers == null ? 0 : fUsers.size();
		}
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
		// Chooses the user before any view work, and the rest of the method reads only the user
		// field.
		if (listType == 1) {
			user = aUsers.get(position);
		} else {
			user = fUsers.get(position);
		}
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_invite_friends, null);
			holder.nickNameView = (TextView) convertView
					.findViewById(R.id.tv_nick_name);
			holder.signView = (TextView) convertView.findViewById(R.id.tv_sign);
			holder.ageView = (TextView) convertView.findViewById(R.id.tv_age);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.iv_head_pic);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_invite);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.tv_sex);
			holder.sexBackground = (RelativeLayout) convertView
					.findViewById(R.id.rl_sex_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The invite checkbox in the shared item layout is always hidden in this list.
		holder.checkBox.setVisibility(View.GONE);

		holder.nickNameView.setText(user.getNickName());
		holder.signView.setText(user.getUserSign());

		// Age and sex are read from getEmployee(), which must be non-null for every user; "1"
		// gives the male style and any other value the female style.
		if (user.getEmployee().getAge() > 0) {
			holder.ageView.setText(String.valueOf(user.getEmployee().getAge()));
			holder.ageView.setVisibility(View.VISIBLE);
			holder.sexBackground.setVisibility(View.VISIBLE);
			if ("1".equals(user.getEmployee().getSex())) {
				holder.sexBackground
						.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
				holder.sexIcon
						.setBackgroundResource(R.drawable.male_icon);
			} else {
				holder.sexBackground
						.setBackgroundResource(R.drawable.bg_na_f96a96_2);
				holder.sexIcon
						.setBackgroundResource(R.drawable.female_icon);
			}

		} else {
			holder.sexBackground.setVisibility(View.GONE);
		}

		if (user.getPhoto() == null) {
			Picasso.with(context)
					.load(R.drawable.default_pic)
					.fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.photoView);
		} else {
			// The full-size photo source is used here, and it must be non-null whenever a photo
			// object exists, since contains is called on it.
			String mUrl = user.getPhoto().getPhotoSrc();
			if (mUrl.contains("http://") || mUrl.contains("https://")) {
				Picasso.with(context).load(mUrl).fit().centerCrop()
						.transform(new RoundedTransformation(6, 0))
						.into(holder.photoView);
			} else {
				Picasso.with(context)
						.load(ApiClient.baseUrl + mUrl)
						.fit()
						.centerCrop()
						.transform(
								new RoundedTransformation(
										6, 0))
						.into(holder.photoView);
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView nickNameView;
		TextView signView;
		TextView ageView;
		ImageView photoView;
		ImageView sexIcon;
		CheckBox checkBox;
		RelativeLayout sexBackground;
	}
}
