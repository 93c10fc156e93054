/*
 * Binds a list of User objects to contact rows that are grouped under a header letter. setUserList
 * swaps in the backing list and asks the list to redraw. getView then reuses or inflates a row,
 * keeps its child views in a ViewHolder stored as the row's tag, and fills in the photo, nickname,
 * age and sex badge, signature and tag chips for that position. A row shows its header only when
 * it is the first row with its sort letter, which is found by pairing getSectionForPosition with
 * getPositionForSection. initUserTagsView fetches a tag icon in a blocking call and hands the
 * result to a TagLabelUpdater on the main thread.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.io.IOException;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.RoundedTransformation;
import unnamed.TagLabelUpdater;
import unnamed.TagViewFactory;

public class ContactsListAdapter extends BaseAdapter {
	private List<User> users;
	private LayoutInflater inflater;
	private Context context;

	// Exposes the adapter's context to helpers outside this class
	public static Context getAdapterContext(ContactsListAdapter adapter) {
		return adapter.context;
	}

	public ContactsListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The list is kept by reference, so later changes to it only show after another notify call; a
	 * null list makes getCount return 0.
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
	 * Returns the position boxed as an Integer, not the User, so callers must read the user
	 * through getUserList.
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
		// A recycled row is reused only when it carries a holder tag; otherwise a new row is
		// inflated and its child views are looked up once.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.constacts_list_item, null);
			holder.groupName = (TextView) convertView
					.findViewById(R.id.groupName);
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

		// For sort letters "A","A","B", position 2 has section 66 and getPositionForSection(66)
		// returns 2, so the "B" header shows; position 1 has section 65, which maps to 0, so its
		// header is hidden.
		int section = getSectionForPosition(position);

		if (users != null && position == getPositionForSection(section)) {
			holder.groupName.setVisibility(View.VISIBLE);
			holder.groupName.setText(users.get(position).getSortLetters());
		} else {
			holder.groupName.setVisibility(View.GONE);
		}
		
		// Absolute http or https photo URLs load as they are; any other value is treated as a path
		// and prefixed with ApiClient.baseUrl, so "/p/a.jpg" becomes baseUrl followed by
		// "/p/a.jpg".
		if (users!=null&&users.get(position) != null && users.get(position).getPhoto()!=null) {
			if(users.get(position).getPhoto().getPhotoMin()!=null &&(users.get(position).getPhoto().getPhotoMin().contains("http://") || users.get(position).getPhoto().getPhotoMin().contains("https://"))){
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
			// A user with no photo object gets the default picture, cropped and rounded like a
			// loaded photo.
			Picasso.with(context)
			.load(R.drawable.default_pic).fit().centerCrop()
			.transform(new RoundedTransformation(6, 0))
			.into(holder.photoView);
		}
		
		holder.nickNameView.setText(users.get(position).getNickName());
		
		// The badge is gated on the user's getAge(), while the age text and sex come from
		// getEmployee(); a sex of "1" selects the blue male style, and any other value, null
		// included, selects the pink female style.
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
		
		// Recycled rows still hold the previous user's tag chips, so they are cleared first;
		// without this, chips would pile up across users.
		holder.namePlates.removeAllViews();
		if( users.get(position).getTagsList() != null && users.get(position).getTagsList().size() > 0 ){// 用户标签
			CryptoUtil.clearHtmlValue();
			// Each tag is turned into a view by TagViewFactory, with its index in the list, false
			// and null, and the views are added in list order.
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
	 * 绘制标签
	 * @param tags
	 * @param tv
	 */
	public void initUserTagsView(final Tags tags, final TextView tv) {
		Bitmap tagsIconBitmap, roundCornersBitmap;
		// Picasso's get() downloads in the calling thread and may not run on the main thread, so
		// this method must be called from a worker thread.
		try {
			roundCornersBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.round_corner_bg_white);	
			if( tags.getTagsIcons() !=null ){
				tagsIconBitmap = Picasso.with(context).load(ApiClient.baseUrl+tags.getTagsIcons()).error(R.drawable.default_pic).get();
			}else{
				tagsIconBitmap = null;
			}
			
			// Views may only be changed on the UI thread, so the label update is posted to the
			// main looper; tags without an icon pass a null bitmap.
			new Handler(Looper.getMainLooper()).post(new TagLabelUpdater(this, tv, tags, tagsIconBitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The section is the character code of the upper-cased first sort letter, so "B..." gives 66. Returns -1
	 * when no list is set.
	 */
	public int getSectionForPosition(int position) {
		return users == null ? -1 : (int) users.get(position)
				.getSortLetters().toUpperCase().charAt(0);
	}

	/**
	 * Linear scan for the first index whose upper-cased first sort letter equals section, or -1 if
	 * none does; every user's sort letters must be non-empty for charAt(0) to succeed.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = users.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Holds the child views of one inflated row so that findViewById runs once per row and not on
	 * every bind.
	 */
	class ViewHolder {
		TextView groupName;
		ImageView photoView;
		TextView nickNameView;
		TextView ageView;
		TextView signView;
		ImageView sexIcon;
		RelativeLayout sexBackground;
		XCFlowLayout namePlates;
	}
}
