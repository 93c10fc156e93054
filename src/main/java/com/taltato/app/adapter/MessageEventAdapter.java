/*
 * Binds each message in a list to an inflated incoming-chat row through a cached ViewHolder.
 * setEventMessageDate swaps the list and triggers a redraw. The fixed parts of the row are set
 * once, when the row is inflated. getView refills the date and text on every call.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;

import java.util.List;

import unnamed.DateTimeHelper;

/**
 * The messages of one event, newest first, each shown as an incoming chat text: the default head,
 * the time and the message content.
 */
public class MessageEventAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ActivityList> messages;

	public MessageEventAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setEventMessageDate(List<ActivityList> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the message.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag is inflated again, so the holder cast below only ever sees
		// a tag that this adapter set.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.formclient_chat_in, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_head);
			holder.dateView = (TextView) convertView.findViewById(R.id.formclient_row_date);
			holder.contentView = (TextView) convertView.findViewById(R.id.formclient_row_msg);
			// The picture slot and the avatar are set only here, at inflation, because they are
			// the same for every message.
			convertView.findViewById(R.id.iv_msg_pic).setVisibility(View.GONE);
			holder.avatar.setImageResource(R.drawable.moren_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is reached only with a non-null list, because getCount returns 0 when the list is
		// null.
		ActivityList message = messages.get(position);
		// Both branches overwrite the text, so a recycled row cannot keep the previous message's
		// time; a null time shows as empty text and is not passed to the formatter.
		holder.dateView.setText(message.getNowDateTime() == null ? ""
				: DateTimeHelper.getDateFormat(message.getNowDateTime(), "yyyy-MM-dd HH:mm"));
		holder.contentView.setText(message.getMessageContent());
		return convertView;
	}

	class ViewHolder {
		ImageView avatar;
		TextView dateView;
		TextView contentView;
	}
}
