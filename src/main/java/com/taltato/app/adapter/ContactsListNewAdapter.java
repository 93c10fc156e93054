/*
 * Binds a list of User objects to contact rows in the same way as the grouped contacts adapter,
 * but without header letters. setUserList swaps in the backing list and triggers a redraw. getView
 * reuses or inflates a row, keeps its children in a ViewHolder tag, and fills in the photo,
 * nickname, age and sex badge, signature and tag chips for that position. The row layout is the
 * same one the grouped adapter uses, and its group header view is never touched here, so it keeps
 * its layout default.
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

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.RoundedTransformation;
import unnamed.TagViewFactory;

public class ContactsListNewAdapter extends BaseAdapter {
	private List<User> users;
	private LayoutInflater inflater;
	private Context context;

	public ContactsListNewAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the list by reference; a null list makes getCount return 0.
	 */
	public void setUserList(List<User> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	public List<User> getUserList() {
		return users;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	/**
	 * Returns the position itself, not the User at that position.
	 */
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
		// A row without a holder tag is inflated again, since its child views cannot be looked up
		// from the tag.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.constacts_list_item, null);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.iv_pic);
			holder.nickNameView = (TextView) convertView
					.findViewById(R.id.tv_nick_name);
			holder.ageView = (TextView) convertView.findViewById(R.id.tv_age);
			holder.sexBackground = (RelativeLayout) convertView
					.findViewById(R.id.rl_sex_bg);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.tv_sex);
			holder.signView = (TextView) convertView.findViewById(R.id.tv_sign);
			holder.namePlates = (XCFlowLayout) convertView.findViewById(R.id.ll_nameplates);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		// http and https URLs load directly; other photo values are appended to ApiClient.baseUrl.
		// A missing photo object falls through to the rounded default picture.
		if ( users!=null && users.get(position) != null && users.get(position).getPhoto()!=null ) {
			if( users.get(position).getPhoto().getPhotoMin()!=null &&(users.get(position).getPhoto().getPhotoMin().contains("http://") || users.get(position).getPhoto().getPhotoMin().contains("https://"))){
				Picasso.with(context)
				.load(users.get(position).getPhoto().getPhotoMin())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).fit().centerCrop()
				.transform(
						new RoundedTransformation(6, 0))
				.into(holder.photoView);
			}else{
				Picasso.with(context)
				.load(ApiClient.baseUrl+users.get(position).getPhoto().getPhotoMin())
				.into(holder.photoView);
				Picasso.with(context)
				.load(ApiClient.baseUrl+users.get(position).getPhoto().getPhotoMin())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).fit().centerCrop()
				.transform(
						new RoundedTransformation(6, 0))
				.into(holder.photoView);
			}

		} else {
			Picasso.with(context)
			.load(R.drawable.default_pic).fit().centerCrop()
			.transform(new RoundedTransformation(6, 0))
			.into(holder.photoView);
		}
		
		holder.nickNameView.setText(users.get(position).getNickName());
		
		// The badge is shown when the user's own age is positive, but its text and sex come from
		// getEmployee(); "1" gives the male style and every other value the female style.
		if (users != null && users.get(position).getAge() > 0) {
			holder.sexBackground.setVisibility(View.VISIBLE);
			holder.ageView
					.setText(String.valueOf(users.get(position).getEmployee().getAge()));
			if ("1".equals(users.get(position).getEmployee().getSex())) {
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

		holder.signView.setText(users.get(position).getUserSign());
		
		// Tag chips from the row's previous user must be removed before the new ones are added, or
		// recycled rows would show both sets.
		holder.namePlates.removeAllViews();
		if( users.get(position).getTagsList() != null && users.get(position).getTagsList().size() > 0 ){// 用户标签
			CryptoUtil.clearHtmlValue();
			// Tags are added in list order, and each view is built from the tag and its index.
			for (int i = 0; i < users.get(position).getTagsList().size(); i++) {
				holder.namePlates.addView(TagViewFactory.createView(context, users.get(position).getTagsList().get(i), i, false, null));
			}
			holder.namePlates.setVisibility(View.VISIBLE);
		}else{
			holder.namePlates.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Caches one row's child views; unlike the grouped adapter, it has no header field.
	 */
	class ViewHolder {
		ImageView photoView;
		TextView nickNameView;
		TextView ageView;
		TextView signView;
		ImageView sexIcon;
		RelativeLayout sexBackground;
		XCFlowLayout namePlates;
	}
}
