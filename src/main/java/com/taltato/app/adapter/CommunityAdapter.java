/*
 * Lists communities one name per row. setData keeps the given list and redraws, and getView reuses
 * rows through the TextView stored as each row's tag.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Community;

import java.util.List;

/**
 * Communities, one name per row: those near the user, or those of a district (CommunityListAdapter).
 */
public class CommunityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Community> communities;

	public CommunityAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setData(List<Community> communities) {
		this.communities = communities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return communities == null ? 0 : communities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Community, so callers must look the item up in their own
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// A recycled row without a tag is inflated afresh, so the tag cast below only sees rows
		// made here.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_text_layout, null);
			textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		// Relies on communities being non-null here; getCount returns 0 for null, so no row is
		// asked for then.
		textView.setText(communities.get(position).getCommunityName());
		return convertView;
	}
}
