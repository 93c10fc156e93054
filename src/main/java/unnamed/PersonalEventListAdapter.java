/*
 * Shows a personal event list, one row per EventListEntity, from a list handed in through setData.
 * Each row shows the date as day and month, the name, time, place and logo. A record-state mark
 * appears only when the entity's content is "1". Row views are reused through a ViewHolder kept in
 * the view's tag.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.EventListEntity;

import java.util.List;

public class PersonalEventListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<EventListEntity> entities;
	private Activity activity;

	public PersonalEventListAdapter(Activity activity) {
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
	}
	/**
	 * Replaces the whole list rather than copying it and refreshes the rows; a null list makes
	 * getCount return 0.
	 */
	public void setData(List<EventListEntity> entities){
		this.entities = entities;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return entities == null?0:entities.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView time, area, day, month;
		LinearLayout tags ;
		ImageView logo;
		TextView title;
		TextView recordState;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		EventListEntity e = entities.get(position);
		// A recycled view without a holder tag is inflated again rather than cast, so getTag never
		// returns a non-holder here.
		if (convertView == null || convertView.getTag() == null ) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_personal_activity, null);
			holder.logo = (ImageView)convertView.findViewById(R.id.iv_ac_logo);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.month = (TextView) convertView.findViewById(R.id.tv_month);
			holder.title= (TextView) convertView.findViewById(R.id.tv_title);
			holder.tags= (LinearLayout) convertView.findViewById(R.id.ll_tags);
			holder.recordState = (TextView) convertView.findViewById(R.id.tv_record_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.recordState.setVisibility(View.GONE);
		// Visibility is set on every bind because a reused row may still show the mark from its
		// previous entity.
		if ("1".equals(e.getContent())) {
			holder.recordState.setVisibility(View.VISIBLE);
		}else{
			holder.recordState.setVisibility(View.GONE);
		}
		holder.day.setText(DateTimeHelper.getDateFormat(e.getHoldTime(),"d"));
		holder.month.setText(DateTimeHelper.getDateFormat(e.getHoldTime(),"M月"));
		holder.title.setText(CryptoUtil.convertNormalStringToSpannableString(activity, e.getEventName(), true));
		holder.time.setText(e.getTimeName());
		holder.area.setText(e.getDestination());
		// TagUtils.getUrl leaves a null or absolute http(s) path as it is and joins a relative
		// path to ApiClient.baseUrl, for example "/a.png" becomes the base followed by "a.png".
		// The default picture is shown if loading fails.
		Picasso.with(activity).load(TagUtils.getUrl(e.getLogoUrl())).error(R.drawable.default_pic).into(holder.logo);
		return convertView;
	}
}
