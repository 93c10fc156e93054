/*
 * Binds a list of ActivityList entries to reusable item_home_list rows. setData swaps the list and
 * notifies observers, and getView inflates a row or recycles one through the ViewHolder kept in
 * its tag. It then fills the title, place, time and logo, and hands off to addPriceAndTags and
 * applyEventStatus. Order matters: applyEventStatus runs last, so its status text and colour can
 * overwrite the time name that getView writes into the deadline view. The activity list and the
 * Context are shared by every row.
 */
package com.taltato.app.adapter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Tags;
import com.taltato.app.view.XCFlowLayout;

import java.util.List;

import unnamed.CryptoUtil;
import unnamed.RoundedTransformation;
import unnamed.TagViewFactory;

/**
 * 我关注的活动list
 */

public class MyAttentEventAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, and null until setData is called; getCount treats null as
	 * zero rows.
	 */
	private List<ActivityList> activities;
	private Context context;

	public MyAttentEventAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the backing list and asks the attached view to redraw; passing null empties the
	 * list.
	 */
	public void setData(List<ActivityList> activities) {
		this.activities = activities;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item when setData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row is reused only if it carries a ViewHolder tag. Otherwise a fresh row is
		// inflated, and its child views are looked up once and stored in the tag, so later binds
		// skip findViewById.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			// Inflated with a null parent, so layout attributes on the root of item_home_list are
			// not resolved against the list.
			convertView = inflater.inflate(R.layout.item_home_list, null);

			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.iv_activities_item_pic);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_list_activities_title);
			holder.destinationView = (TextView) convertView
					.findViewById(R.id.tv_destination);
			holder.deadlineView = (TextView) convertView
					.findViewById(R.id.tv_list_dead_line);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_event_type);
			holder.tagsLayout = (XCFlowLayout) convertView
					.findViewById(R.id.tags);
			holder.hiddenLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl2);
			// The rl2 section is hidden once at creation, and nothing later shows it, so recycled
			// rows keep it hidden.
			holder.hiddenLayout.setVisibility(View.GONE);
			convertView.setTag(holder);
		}

		holder.titleView.setText(activities.get(position).getEventName());
		holder.destinationView.setText("活动地点："
				+ activities.get(position).getDestination());
		holder.deadlineView.setText(activities.get(position).getTimeName());
		// 使用Picasso加载网络图片
		if (!("http://".equals(activities.get(position).getLogoMin()))) {
			Picasso.with(context)
					.load("http://iyuele.com/"
							+ activities.get(position).getLogoMin())
					.into(holder.logoImage);
		} else {
			Picasso.with(context)
					.load("http://iyuele.com/"
							+ activities.get(position).getLogoMin()).fit()
					.transform(new RoundedTransformation(6, 0)).centerCrop()
					.into(holder.logoImage);
		}
		addPriceAndTags(holder, activities.get(position));
		applyEventStatus(holder, activities.get(position));
		return convertView;
	}

	/**
	 * Caches a row's child views so that getView can rebind a recycled row without new lookups.
	 */
	class ViewHolder {
		ImageView logoImage;
		TextView titleView;
		TextView destinationView;
		TextView deadlineView;
		TextView typeView;
		XCFlowLayout tagsLayout;
		RelativeLayout hiddenLayout;
	}

	/**
	 * Give users an idea of what the event's current status by appling different options to text views.
	 * 给用户一个提示，以帮助他们搞清楚当前活动的状态。
	 * @param holder
	 *            用于储存View的对象
	 * @param item
	 *            定义活动的对象
	 */
	private void applyEventStatus(ViewHolder holder, ActivityList item) {

		// Missing codes fall back to 0 for the type and -2 for the status. Neither value matches
		// any case below, so the type label and the deadline text are left unchanged. A
		// non-numeric string makes parseInt throw NumberFormatException.
		int eventPC = Integer
				.parseInt(item.getFatherPublicCode() == null ? "0" : item
						.getFatherPublicCode());
		int ts = Integer.parseInt(item.getTaskStatus() == null ? "-2" : item
				.getTaskStatus());

		// The type code picks a label from event_type1 to event_type4 and a set of status
		// meanings. The same status number reads differently per type: status 2 shows that
		// registration is about to open for type 1, but that the task is about to start for type
		// 2.
		switch (eventPC) {
		case 1: {
			holder.typeView.setText(CryptoUtil.getResString(context,
					R.string.event_type1));
			// Type 1 maps -1 to abnormal termination, 1 and 5 to registration closed, 2 to opening
			// soon, and 3 or 4 to registration open in color_0bc10f. Other values, such as 0,
			// leave the deadline view untouched.
			switch (ts) {
			case -1:
				holder.deadlineView.setText("意外终止");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 1:
				holder.deadlineView.setText("报名结束");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 2:
				holder.deadlineView.setText("报名即将开始");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 3:
			case 4:
				holder.deadlineView.setText("报名中");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
				break;
			case 5:
				holder.deadlineView.setText("报名结束");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			}
		}
			break;
		case 2: {
			holder.typeView.setText(CryptoUtil.getResString(context,
					R.string.event_type2));
			// Type 2 is task based: 0 is failure, 3 is in progress, 4 is success with places still
			// open and 5 is success with places gone, each with its own colour. Status 1 has no
			// case here.
			switch (ts) {
			case -1:
				holder.deadlineView.setText("意外终止");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 0:
				holder.deadlineView.setText("任务失败");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 2:
				holder.deadlineView.setText("任务即将开始");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 3:
				holder.deadlineView.setText("任务进行中");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
				break;
			case 4:
				holder.deadlineView.setText("任务成功（正在抢名额）");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_fc));
				break;
			case 5:
				holder.deadlineView.setText("任务成功（名额已抢光）");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.holo_red_dark));
				break;
			}
		}
			break;
		case 3: {
			holder.typeView.setText(CryptoUtil.getResString(context,
					R.string.event_type3));
			// For type 3, -1 and 1 use color_ff3e3e, and 3, 4 and 5 all read as registration open
			// in color_fc.
			switch (ts) {
			case -1:
				holder.deadlineView.setText("活动已终止");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
				break;
			case 1:
				holder.deadlineView.setText("报名截止");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
				break;
			case 2:
				holder.deadlineView.setText("即将开始");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 3:
			case 4:
				holder.deadlineView.setText("报名中");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_fc));
				break;
			case 5:
				holder.deadlineView.setText("报名中");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_fc));
				break;
			}
		}
			break;
		case 4: {
			holder.typeView.setText(CryptoUtil.getResString(context,
					R.string.event_type4));
			// Type 4 follows type 3, except that -1 reads as abnormal termination in color_80 and
			// open registration uses color_0bc10f.
			switch (ts) {
			case -1:
				holder.deadlineView.setText("意外终止");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 1:
				holder.deadlineView.setText("报名截止");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
				break;
			case 2:
				holder.deadlineView.setText("即将开始");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
				break;
			case 3:
			case 4:
				holder.deadlineView.setText("报名中");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
				break;
			case 5:
				holder.deadlineView.setText("报名中");
				holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
				break;
			}
		}
			break;
		}

	}

	/**
	 * 显示价格标签和活动标签
	 * @param holder
	 *            用于储存View的对象
	 * @param item
	 *            定义活动的对象
	 */
	private void addPriceAndTags(ViewHolder holder,ActivityList item) {
		// The layout is cleared first because a recycled row still holds the previous item's tags.
		List<Tags> tags = item.getTagsList();
		holder.tagsLayout.removeAllViews();
		// 如果成人和儿童价都为空，则显示免费
		if (item.getAdultPrice() != null && item.getAdultPrice() > 0.0) {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context, new Tags("￥"
					+ CryptoUtil.isRetainDecimals(item.getAdultPrice()), "fc8744")));
		} else if (item.getChidrenPrice() != null && item.getChidrenPrice() > 0.0) {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context, new Tags("￥"
					+ CryptoUtil.isRetainDecimals(item.getChidrenPrice()), "fc8744")));
		} else {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context, new Tags("免费",
					"ff5d5d")));
		}
		// A null tag list adds nothing after the price tag.
		for (int i = 0; i < (tags == null ? 0 : tags.size()); i++) {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context, tags.get(i)));
		}
	}
	
}
