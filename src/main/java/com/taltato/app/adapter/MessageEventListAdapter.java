/*
 * Binds a list of event messages to message-list rows through a cached ViewHolder.
 * setEventListMessage replaces the list and redraws. On each bind, getView fills the row's name,
 * text, time, unread badge and logo. It then attaches two click listeners built from the adapter
 * and the row position. The static accessors expose the private context and current list to other
 * classes.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;

import java.util.List;

import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.EventDetailClickListener;
import unnamed.MessageEventClickListener;
import unnamed.RoundedTransformation;

/**
 * Event messages, one row per stored message, on the message-list row: event logo, event name,
 * message text and time. An unread message (isRead 0) shows the unread badge without a number.
 * The logo opens the event; the rest of the row opens the event's messages.
 */
public class MessageEventListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so outside changes to the list show on the next redraw.
	 */
	private List<ActivityList> eventList;

	public static Context accessContext(MessageEventListAdapter adapter) {
		return adapter.context;
	}

	public static List<ActivityList> accessEventList(MessageEventListAdapter adapter) {
		return adapter.eventList;
	}

	public MessageEventListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setEventListMessage(List<ActivityList> eventList) {
		this.eventList = eventList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return eventList == null ? 0 : eventList.size();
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
		ViewHolder holder;
		// A recycled view without a tag is inflated again, so the holder cast below only sees tags
		// set by this adapter.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_messages, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.logoView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.unreadView = (TextView) convertView.findViewById(R.id.tv_msgnum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is reached only with a non-null list, since getCount is 0 otherwise.
		ActivityList event = eventList.get(position);
		holder.nameView.setText(event.getEventName());
		holder.contentView.setText(event.getMessageContent());
		// Uses the short month-day form without the year; a null time shows as empty text.
		holder.timeView.setText(event.getNowDateTime() == null ? ""
				: DateTimeHelper.getDateFormat(event.getNowDateTime(), "MM-dd HH:mm"));
		// Each branch sets the badge's visibility, so a recycled row never keeps an earlier
		// message's badge. Any isRead value other than 0 hides it, and the empty text clears any
		// count left on the view.
		if (event.getIsRead() == 0) {
			holder.unreadView.setText("");
			holder.unreadView.setVisibility(View.VISIBLE);
		} else {
			holder.unreadView.setVisibility(View.GONE);
		}
		// The logo URL is the base URL plus the event's logo path. The default picture shows while
		// loading and if the load fails, and the image is fitted, centre-cropped and rounded.
		Picasso.with(context).load(ApiClient.baseUrl + event.getLogoUrl())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).fit().centerCrop()
				.transform(new RoundedTransformation(6, 0))
				.into(holder.logoView);

		// New listeners are attached on every bind, so a recycled row never keeps the position of
		// the row it showed before. Clicks on the logo are consumed by its own listener and do not
		// reach the row's listener.
		holder.logoView.setOnClickListener(new EventDetailClickListener(this, position));
		convertView.setOnClickListener(new MessageEventClickListener(this, position));
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView contentView;
		ImageView logoView;
		TextView timeView;
		TextView unreadView;
	}
}
