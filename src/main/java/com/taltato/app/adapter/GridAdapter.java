/*
 * Shows users as a grid of rounded avatars, with an optional overlay icon chosen by each user's
 * getRet() value. The list starts empty, so the grid has no cells until setData is called.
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
import com.taltato.app.entity.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.RoundedTransformation;

public class GridAdapter extends BaseAdapter {
	
	private Context mContext;
	
	List<User> mList = new ArrayList<User>();
	
	public GridAdapter(Context mContext){
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}
	
	/**
	 * Replaces the list by reference and calls notifyDataSetInvalidated; the list must be
	 * non-null, because getCount calls size() on it.
	 */
	public void setData(List<User> list){
		mList = list;
		notifyDataSetInvalidated();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		User u = mList.get(position);
		// No holder is kept, so both image views are looked up again on every bind.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, null);
		}
		ImageView iv_icon = (ImageView)convertView.findViewById(R.id.iv_pic);
		ImageView iv_icon_applyed = (ImageView)convertView.findViewById(R.id.iv_yet_apply);
		// A missing photo or mid-size path shows the plain default head; absolute URLs load
		// directly; other values are prefixed with ApiClient.baseUrl.
		if(u.getPhoto() != null){
			if(u.getPhoto().getPhotoMid() == null){
				Picasso.with(mContext).load(R.drawable.moren_head).into(iv_icon);
			}else if(u.getPhoto().getPhotoMid().contains("http://") || u.getPhoto().getPhotoMid().contains("https://")){
				Picasso.with(mContext).load(u.getPhoto().getPhotoMid()).placeholder(R.drawable.moren_head).error(R.drawable.moren_head).fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(iv_icon);
			}else{
				Picasso.with(mContext).load(ApiClient.baseUrl+u.getPhoto().getPhotoMid()).placeholder(R.drawable.moren_head).error(R.drawable.moren_head).fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(iv_icon);
			}
		}else {
			Picasso.with(mContext).load(R.drawable.moren_head).into(iv_icon);
		}
		// A getRet() of 1 and a getRet() of 2 each show their own overlay icon; every other value
		// hides it, which recycled cells need so they do not keep the previous user's overlay.
		if(1 == u.getRet()){
			Picasso.with(mContext).load(R.drawable.yet_apply).transform(new RoundedTransformation(6, 0)).into(iv_icon_applyed);
			iv_icon_applyed.setVisibility(View.VISIBLE);
		}else if( 2 == u.getRet() ){
			Picasso.with(mContext).load(R.drawable.yet_apply_xingyun).transform(new RoundedTransformation(6, 0)).into(iv_icon_applyed);
			iv_icon_applyed.setVisibility(View.VISIBLE);
		}else{
			iv_icon_applyed.setVisibility(View.GONE);
		}
		
		
		
		return convertView;
	}

}
