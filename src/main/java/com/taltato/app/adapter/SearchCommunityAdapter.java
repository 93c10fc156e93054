/*
 * Shows community search results one name per row and colours the first match of the keyword in
 * each name. setCommunities stores the keyword and list together and redraws, and getView builds a
 * fresh SpannableString from them for each row it binds.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Community;

import java.util.List;

/**
 * Community search results, one name per row, with the first occurrence of the searched text
 * coloured.
 */
public class SearchCommunityAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String keyword;
	private List<Community> communities;

	public SearchCommunityAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list; a null or empty keyword colours
	 * nothing.
	 */
	public void setCommunities(String keyword, List<Community> communities) {
		this.keyword = keyword;
		this.communities = communities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return communities == null ? 0 : communities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Community.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_text_layout, null);
			textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		String name = communities.get(position).getCommunityName();
		if (name == null) {
			// A null name becomes empty so that indexOf and the SpannableString below work; the
			// row then shows blank.
			name = "";
		}
		SpannableString text = new SpannableString(name);
		// An empty keyword is skipped because indexOf("") returns 0 and would add a zero-length
		// span. The match is case-sensitive: for the name "Sunshine Garden" and the keyword
		// "Garden", start is 9 and the span covers 9 to 15.
		int start = (keyword == null || "".equals(keyword)) ? -1 : name.indexOf(keyword);
		if (start > -1) {
			text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_f28419)),
					start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(text);
		return convertView;
	}
}
