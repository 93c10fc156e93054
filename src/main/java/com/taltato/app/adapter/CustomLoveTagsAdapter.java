/*
 * Shows a list of Tags as plain text rows, each displaying the tag's name. setData replaces the
 * list and triggers a redraw, and a null list yields no rows.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Tags;

import java.util.List;

public class CustomLoveTagsAdapter extends BaseAdapter {
	private List<Tags> tags;

	private LayoutInflater inflater;

	private Context context;
	

	public CustomLoveTagsAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setData(List<Tags> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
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
		TextView textView;
		// The row's single TextView is stored directly as the tag, so no holder class is needed; a
		// row without a tag is inflated again.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_customlove_tag, null);
			textView = (TextView) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(tags.get(position).getTagsName());
		return convertView;
	}

}
