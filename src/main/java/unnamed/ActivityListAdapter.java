/*
 * Backs a list of activity entries, turning each ActivityList into a row with a title, time,
 * destination, nickname, up to three tag labels, a remaining-days label and two images loaded with
 * Picasso. getView builds an ActivityHolder of child-view references when the row has no holder
 * tag, or else reads the holder back from the tag. It then fills every field from the entry at
 * that position. Image URLs are built by putting ApiClient.baseUrl in front of the relative paths
 * the entry holds.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Tags;

import java.util.Date;
import java.util.List;

public class ActivityListAdapter extends BaseAdapter{
	private Activity activity;
	/**
	 * Package-private list indexed by position in both getCount and getView, so its order is the
	 * row order.
	 */
	List<ActivityList> activities;
	private LayoutInflater inflater;
	public ActivityListAdapter(Activity activity,
			List<ActivityList> activities){
		super();
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.activities = activities;
	}
	@Override
	public int getCount() {
		return activities.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the ActivityList entry; code that needs
		// the entry looks it up in the list.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ActivityHolder holder = null;
		final ActivityList activityList = activities.get(position);
		// A passed-in view is reused only when it carries a holder in its tag; a null view or a
		// null tag leads to inflating a new row.
		if (view == null || view.getTag() == null) {
			holder = new ActivityHolder();
			view = inflater.inflate(R.layout.item_classify_list, null);
			holder.picView = (ImageView) view
					.findViewById(R.id.iv_classify_list_pic);
			holder.headView = (ImageView) view
					.findViewById(R.id.iv_list_user_head);
			holder.titleView = (TextView) view
					.findViewById(R.id.tv_title);
			holder.timeView = (TextView) view
					.findViewById(R.id.tv_time);
			holder.addressView = (TextView) view
					.findViewById(R.id.tv_address);
			holder.nickNameView = (TextView) view
					.findViewById(R.id.tv_nick_name);
			holder.remainTimeView = (TextView) view
					.findViewById(R.id.tv_remain_time);
			holder.tag1View = (TextView) view
					.findViewById(R.id.tv_tag1);
			holder.tag2View = (TextView) view
					.findViewById(R.id.tv_tag2);
			holder.tag3View = (TextView) view
					.findViewById(R.id.tv_tag3);
		} else {
			holder = (ActivityHolder) view.getTag();
		}
		// Only the first three tags reach a label: index 0 goes to tag1View, 1 to tag2View and 2
		// to tag3View, while later indexes fall to the default branch. With five tags, the fourth
		// and fifth are not shown.
		for (int i = 0; i < activityList.getTagsList().size(); i++) {
			switch (i) {
			case 0:
				holder.tag1View.setText(activityList.getTagsList().get(i).getTagsName());
				break;
			case 1:
				holder.tag2View.setText(activityList.getTagsList().get(i).getTagsName());
				break;
			case 2:
				holder.tag3View.setText(activityList.getTagsList().get(i).getTagsName());
				break;
			default:
				break;
			}
		}
		holder.titleView.setText(activityList.getEventName());
		holder.timeView.setText(activityList.getTimeName());
		holder.addressView.setText(activityList.getDestination());
		holder.nickNameView.setText(activityList.getNickName());
		// Takes the millisecond gap between DateTimeHelper's system time and the hold time and
		// wraps it in a Date, which DateTimeHelper.getDay turns into the day count shown after
		// "还剩".
		long time = DateTimeHelper.getSystemTime(activity.getApplication())-activityList.getHoldTime().getTime();
		Date date = new Date(time);
		holder.remainTimeView.setText("还剩"+DateTimeHelper.getDay(date)+"天");
		Picasso.with(activity).load(ApiClient.baseUrl+activityList.getLogoUrl()).into(holder.picView);
		Picasso.with(activity).load(ApiClient.baseUrl+activityList.getHeadImg()).into(holder.headView);
		return view;
	}
	
	/**
	 * Keeps a row's child views so a reused row can skip the findViewById lookups.
	 */
	class ActivityHolder{
		ImageView picView;
		ImageView headView;
		TextView titleView;
		TextView timeView;
		TextView addressView;
		TextView nickNameView;
		TextView tag1View;
		TextView tag2View;
		TextView tag3View;
		TextView remainTimeView;
		
	}
}
