package com.taltato.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.EventListEntity;

import java.util.List;

import unnamed.CryptoUtil;
import unnamed.DateTimeHelper;
import unnamed.TagUtils;

/**
 * The events a user took part in, on the personal activity row: day and month of the event, logo,
 * name, time and destination. A record whose content is "1" (hidden by the user) shows the record
 * marker.
 */
public class CenterEventListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private List<EventListEntity> activities;

	public CenterEventListAdapter(Activity activity) {
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setActivities(List<EventListEntity> activities) {
		this.activities = activities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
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
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_personal_activity, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_ac_logo);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.month = (TextView) convertView.findViewById(R.id.tv_month);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.recordState = (TextView) convertView.findViewById(R.id.tv_record_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EventListEntity e = activities.get(position);
		holder.recordState.setVisibility("1".equals(e.getContent()) ? View.VISIBLE : View.GONE);
		// A null hold time would throw in getDateFormat(Long, …), so the date fields are cleared.
		if (e.getHoldTime() != null) {
			holder.day.setText(DateTimeHelper.getDateFormat(e.getHoldTime(), "d"));
			holder.month.setText(DateTimeHelper.getDateFormat(e.getHoldTime(), "M月"));
		} else {
			holder.day.setText("");
			holder.month.setText("");
		}
		holder.title.setText(CryptoUtil.convertNormalStringToSpannableString(activity, e.getEventName(), true));
		holder.time.setText(e.getTimeName());
		holder.area.setText(e.getDestination());
		Picasso.with(activity).load(TagUtils.getUrl(e.getLogoUrl())).error(R.drawable.default_pic).into(holder.logo);
		return convertView;
	}

	class ViewHolder {
		TextView time, area, day, month;
		ImageView logo;
		TextView title;
		TextView recordState;
	}
}
