/*
 * Lists the merchants a user follows, one item_myattention_merchant row per User, showing the
 * nickname, the seller's phone and address, and a rounded logo. setAUsers swaps the list and
 * refreshes the view. getView recycles rows through a ViewHolder held in the tag and stores the
 * current User in the shared field u before binding.
 */
package com.taltato.app.adapter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoundedTransformation;

/**
 * 循环输出用户关注的商家
 */
public class MyAttenttionMerchantAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before setAUsers is called.
	 */
	private List<User> users = new ArrayList<User>();
	private User u;

	public MyAttenttionMerchantAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setAUsers(List<User> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// u is reassigned on every bind, so it holds only the row being drawn at that moment.
		u=users.get(position);
		ViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_myattention_merchant,
					null);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.iv_merchantlogo);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_merchant_title);
			holder.telView = (TextView) convertView
					.findViewById(R.id.tv_merchant_tel);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_merchant_address);
			convertView.setTag(holder);
		}
		
		holder.titleView.setText(u.getNickName());
		//设置商家电话
		holder.telView.setText(u.getSeller()!=null&&u.getSeller().getTelephone()!=null?"电话："+u.getSeller().getTelephone():"");
		//设置商家地址
		holder.addressView.setText(u.getSeller()!=null&&u.getSeller().getAddress()!=null?"地址："+u.getSeller().getAddress():"");
		//设置商家Logo
		if (u.getSeller()!=null&&u.getSeller().getLogoUrlMin() != null) {
			String logoUrl = u.getSeller().getLogoUrlMin();
			if(logoUrl.contains("http://") || logoUrl.contains("https://")){
				Picasso.with(context)
				.load(logoUrl)
				.fit()
				.centerCrop()
				.transform(new RoundedTransformation(6, 0))
				.into(holder.logoImage);
			}else{
				Picasso.with(context)
				.load("http://iyuele.com/" + logoUrl)
				.fit()
				.centerCrop()
				.transform(new RoundedTransformation(6, 0))
				.into(holder.logoImage);
			}
		} else {
			Picasso.with(context)
			.load(R.drawable.default_pic)
			.fit()
			.centerCrop()
			.transform(new RoundedTransformation(6, 0))
			.into(holder.logoImage);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView logoImage;
		TextView titleView;
		TextView telView;
		TextView addressView;
	}

	
	
}
