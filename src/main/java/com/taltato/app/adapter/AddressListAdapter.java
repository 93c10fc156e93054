package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * Phone numbers of the device contacts, one per row, with the contact's name. Each map holds the
 * keys "tvName" and "tvPhone".
 */
public class AddressListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HashMap<String, String>> contacts;

	public AddressListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setData(List<HashMap<String, String>> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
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
			convertView = inflater.inflate(R.layout.item_contact, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.numberView = (TextView) convertView.findViewById(R.id.number);
			// Device contacts have no head image, so the row's picture keeps its layout default.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(contacts.get(position).get("tvName"));
		holder.numberView.setText(contacts.get(position).get("tvPhone"));
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView numberView;
	}
}
