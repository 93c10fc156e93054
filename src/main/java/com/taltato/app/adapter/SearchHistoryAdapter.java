/*
 * Shows each history entry's search name in a single-text row. The TextView itself is kept as the
 * row tag, so recycled rows skip findViewById. setDataView swaps the list and redraws.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.HomeSearchHistory;

import java.util.List;

/**
 * Earlier search words, one per row.
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HomeSearchHistory> histories;

	public SearchHistoryAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setDataView(List<HomeSearchHistory> histories) {
		this.histories = histories;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return histories == null ? 0 : histories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself rather than the position.
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// A recycled view without a tag is inflated again, so the cast below only sees a tag this
		// adapter set.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_text_layout, null);
			textView = (TextView) convertView.findViewById(R.id.text);
			// The tag holds the TextView itself rather than a holder object.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		// This is reached only with a non-null list, since getCount is 0 otherwise.
		textView.setText(histories.get(position).getSearchName());
		return convertView;
	}
}
