/*
 * Binds a possibly null list of ActivityList entries to rows of the item_personal_activity layout.
 * getView reuses a tagged ViewHolder and shows the hold date split into day and month, the event
 * name, time name and destination. It also shows a logo fetched with Picasso and one tag view per
 * Tags entry, rebuilding the tag strip on every bind.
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
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Tags;

import java.util.List;

public class PersonalActivityAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<ActivityList> activityList;
	private final Activity activity;

	public PersonalActivityAdapter(Activity activity, List<ActivityList> activities) {
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.activityList = activities;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return activityList == null ? 0 : activityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, this returns the entry itself rather than the position.
		return activityList.get(position);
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
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ActivityList activityItem = activityList.get(position);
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.day.setText(DateTimeHelper.getDateFormat(activityItem.getHoldTime(),"d"));
		holder.month.setText(DateTimeHelper.getDateFormat(activityItem.getHoldTime(),"M月"));
		holder.title.setText(CryptoUtil.convertNormalStringToSpannableString(activity, activityItem.getEventName(), true));
		holder.time.setText(activityItem.getTimeName());
		holder.area.setText(activityItem.getDestination());
		// Falls back to the default picture if the logo cannot be loaded.
		Picasso.with(activity).load(TagUtils.getUrl(activityItem.getLogoUrl())).error(R.drawable.default_pic).into(holder.logo);
		List<Tags> tags = activityItem.getTagsList();
		// Clearing first matters because recycled rows still hold the previous entry's tag views;
		// without it, tags would pile up across binds.
		holder.tags.removeAllViews();
		// A null tag list gives a size of zero and adds nothing.
		for (int i = 0, size = tags == null ? 0 : tags.size();i < size;i ++) {
			holder.tags.addView(TagViewFactory.createNoIconView(activity, tags.get(i)));
		}
		return convertView;
	}
}
