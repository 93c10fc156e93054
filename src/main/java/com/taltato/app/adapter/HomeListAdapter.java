/*
 * Binds a list of ActivityList entries to rows of item_home_list. getView reuses rows through a
 * ViewHolder stored as the view's tag and fills the row's text from the entry. It loads two images
 * with Picasso and rebuilds a flow of tag chips, led by a price or free chip. It also picks a
 * status text and colour from the parsed fatherPublicCode and taskStatus. The list comes from the
 * constructor or from setActivities, and until then the adapter reports zero rows; the comment
 * icon and like area get click handlers built from this adapter, the row position and its views.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.broadcastreceiver.CommentBroadcastReceiver;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Tags;
import com.taltato.app.view.XCFlowLayout;

import java.util.List;

import unnamed.ApiClient;
import unnamed.FocusClickListener;
import unnamed.HomeCommentOpenListener;
import unnamed.TagViewFactory;
import unnamed.CryptoUtil;

/**
 * 描述：首页列表Adapter
 */
public class HomeListAdapter extends BaseAdapter {
	/**
	 * Backing list, held by reference rather than copied, so removeAllData clears the caller's
	 * list as well.
	 */
	private List<ActivityList> activities;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held only so unregisterReceiver can detach it from the context; it is stored from outside
	 * through the static setCommentReceiver.
	 */
	private CommentBroadcastReceiver commentReceiver;
	/**
	 * Defaults to true; only the (Context, boolean) constructor can turn it off, which hides the
	 * comment layout in every row.
	 */
	private boolean showComments = true;

	/**
	 * Static accessors let code that holds an adapter reach its private context, list and
	 * receiver; the setter returns the receiver it stored.
	 */
	public static Context getContext(HomeListAdapter adapter) {
		return adapter.context;
	}

	public static CommentBroadcastReceiver setCommentReceiver(HomeListAdapter adapter, CommentBroadcastReceiver commentReceiver) {
		adapter.commentReceiver = commentReceiver;
		return commentReceiver;
	}

	public static List getActivities(HomeListAdapter adapter) {
		return adapter.activities;
	}

	public static CommentBroadcastReceiver getCommentReceiver(HomeListAdapter adapter) {
		return adapter.commentReceiver;
	}

	/**
	 * Leaves activities null, so getCount returns 0 and no row is built until setActivities
	 * supplies a list.
	 */
	public HomeListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * The only constructor that takes the list directly; showComments stays true.
	 */
	public HomeListAdapter(Context context, List<ActivityList> activities) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activities = activities;

	}

	public HomeListAdapter(Context context, boolean showComments) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showComments = showComments;
	}

	/**
	 * Empties the current list in place and redraws, so a list must have been set first.
	 */
	public void removeAllData() {
		activities.clear();
		notifyDataSetChanged();
	}

	/**
	 * Swaps the list reference and makes the view re-query the count and visible rows.
	 */
	public void setActivities(List<ActivityList> activities) {
		this.activities = activities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (activities == null) ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	public static class ViewHolder {
		public TextView titleView, deadlineView, destinationView,
				fansCountView, commentCountView, nickNameView,
				eventTypeView;
		public ImageView picView, headView, likeIcon, commentIcon;
		public XCFlowLayout tagsLayout;
		public RelativeLayout rootLayout;
		public LinearLayout likeLayout, commentLayout;

		private ViewHolder() {}
	}

	/**
	 * Does nothing when no receiver was set; the platform throws IllegalArgumentException if the
	 * same receiver is unregistered twice.
	 */
	public void unregisterReceiver() {
		if (commentReceiver != null) {
			context.unregisterReceiver(commentReceiver);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ActivityList act = activities.get(position);
		ViewHolder holder;
		// A view without a tag is treated as fresh: it is inflated, its children are looked up
		// once, and the holder is attached as its tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_home_list, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_list_activities_title);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_home_comment);
			holder.deadlineView = (TextView) convertView.findViewById(R.id.tv_list_dead_line);
			holder.destinationView = (TextView) convertView.findViewById(R.id.tv_destination);
			holder.fansCountView = (TextView) convertView.findViewById(R.id.tv_fans_count);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_commtent_count);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_activities_item_pic);
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_list_user_head);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_comment);
			holder.tagsLayout = (XCFlowLayout) convertView.findViewById(R.id.tags);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl1);
			holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_like);
			holder.eventTypeView = (TextView) convertView.findViewById(R.id.tv_event_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set visibility because a recycled row may carry the opposite state from
		// its previous item.
		if (!showComments) {
			holder.commentLayout.setVisibility(View.GONE);
		} else {
			holder.commentLayout.setVisibility(View.VISIBLE);
		}

		holder.titleView.setText(act.getEventName());
		// "".endsWith(x) is true only when x is empty, so the deadline text is set only for a
		// non-null, non-empty time name; otherwise the view keeps its earlier text unless the
		// status switch below replaces it.
		if (act.getTimeName() != null && !"".endsWith(act.getTimeName())) {
			holder.deadlineView.setText(act.getTimeName());
		}
		holder.destinationView.setText(act.getDestination());
		// A count of zero shows the label "评论" instead of "0"; a count of 7 shows "7".
		holder.commentCountView.setText((activities.get(position).getDiscussCount())==0 ? "评论" : activities.get(position).getDiscussCount()+ "");

		// Appends a distance bucket to the nickname after truncating with intValue. For example,
		// 799.9 becomes 799 and gives "(800米以内)", while exactly 2000 gives "(2000米以外)".
		if (act.getDistance() != null) {
			String distanceStr = "";
			int distance = act.getDistance().intValue();
			if (distance < 500) {
				distanceStr = "(500米以内)";
			} else if (distance < 800) {
				distanceStr = "(800米以内)";
			} else if (distance < 2000) {
				distanceStr = "(2000米以内)";
			} else {
				distanceStr = "(2000米以外)";
			}
			holder.nickNameView.setText(act.getNickName() + distanceStr);
		} else {
			holder.nickNameView.setText(act.getNickName());
		}
		// Both images load from ApiClient.baseUrl plus the entry's relative path, with default_pic
		// shown while loading and on error. Picasso cancels an earlier request into the same
		// ImageView, so a recycled row does not receive the previous item's image.
		Picasso.with(context).load(ApiClient.baseUrl + act.getLogoUrl()).placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).into(holder.picView);
		Picasso.with(context).load(ApiClient.baseUrl + act.getHeadImg()).placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).into(holder.headView);

		List<Tags> tags = act.getTagsList();
		// Cleared first so recycled rows do not pile up chips. The first chip is the adult price
		// if it is positive, else the children's price if positive, else "免费"; the entry's own
		// tags follow in list order.
		holder.tagsLayout.removeAllViews();
		if ((act.getAdultPrice() != null) && (act.getAdultPrice() > 0.0)) {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context,
					new Tags("\uffe5" + CryptoUtil.isRetainDecimals(act.getAdultPrice()), "fc8744")));
		} else if ((act.getChidrenPrice() != null) && (act.getChidrenPrice() > 0.0)) {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context,
					new Tags("\uffe5" + CryptoUtil.isRetainDecimals(act.getChidrenPrice()), "fc8744")));
		} else {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context,
					new Tags("免费", "ff5d5d")));
		}
		// A null tag list adds no chips beyond the price chip.
		int size = (tags == null) ? 0 : tags.size();
		for (int i = 0; i < size; i++) {
			holder.tagsLayout.addView(TagViewFactory.createNoIconView(context, tags.get(i)));
		}
		// A positive focus count shows the number; zero or less shows the label "关注".
		holder.fansCountView.setText((activities.get(position).getFocusCount()>0) ? (activities.get(position).getFocusCount() + "") : "关注");
		// Only the string "0" draws the normal icon; any other value draws the pressed icon.
		if (act.getIsFocus().equals("0")) {
			holder.likeIcon.setImageResource(R.drawable.like_icon_normal);
		} else {
			holder.likeIcon.setImageResource(R.drawable.like_icon_pressed);
		}

		// A null code defaults to "0" and a null status to "-2", and neither matches any case
		// below, so the event type view and deadline view stay as already set. A non-numeric
		// string makes parseInt throw NumberFormatException.
		int type=Integer.parseInt(act.getFatherPublicCode()==null ? "0" : act.getFatherPublicCode());
		int taskStatus= Integer.parseInt(act.getTaskStatus()==null ? "-2" : act.getTaskStatus());

		// Only type 2 makes the event type label visible; types 1, 3 and 4 set its text but hide
		// it.
		switch (type){
			case 1:
				holder.eventTypeView.setText(CryptoUtil.getResString(context, R.string.event_type1));
				holder.eventTypeView.setVisibility(View.GONE);
				// Each type has its own status table, and a status missing from it (for example 0
				// under type 1) leaves the deadline view unchanged.
				switch (taskStatus){
					case -1:
						holder.deadlineView.setText("意外终止");
						holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
						break;
					case 1:
						holder.deadlineView.setText("报名结束");
						holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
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
				break;
			case 2:
				holder.eventTypeView.setText(CryptoUtil.getResString(context, R.string.event_type2));
				holder.eventTypeView.setVisibility(View.VISIBLE);
				switch (taskStatus){
					case -1:
						holder.deadlineView.setText("任务终止");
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
					// A status-5 task shows the published-list text only when isEnroll is exactly
					// "1"; null or any other value shows the sold-out text.
					case 5:
						String isEnroll=act.getIsEnroll();
						if ("1".equals(isEnroll)) {
							holder.deadlineView.setText("任务成功（已公布名单）");
						} else {
							holder.deadlineView.setText("任务成功（名额已抢光）");
						}
						holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
						break;
				}
				break;
			case 3:
			{
				holder.eventTypeView.setVisibility(View.GONE);
				holder.eventTypeView.setText(CryptoUtil.getResString(context, R.string.event_type3));
				switch (taskStatus){
					case -1:
						holder.deadlineView.setText("活动已终止");
						holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
						break;
					case 1:
						holder.deadlineView.setText("报名结束");
						holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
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
				break;
			}
			// Type 4 handles only statuses -1, 2, 3 and 4.
			case 4:
				holder.eventTypeView.setText(CryptoUtil.getResString(context, R.string.event_type4));
				holder.eventTypeView.setVisibility(View.GONE);
				switch (taskStatus){
					case -1:
                        holder.deadlineView.setText("意外终止");
                        holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
					case 2:
                        holder.deadlineView.setText("报名即将开始");
                        holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
					case 3:
					case 4:
                        holder.deadlineView.setText("报名进行中");
                        holder.deadlineView.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
                        break;
				}
				break;
		}
		// 评论按钮监听
		holder.commentIcon.setOnClickListener(new HomeCommentOpenListener(this, position, holder));
		// 点赞按钮监听
		holder.likeLayout.setOnClickListener(new FocusClickListener(this, position, holder.likeIcon,
				holder.fansCountView));
		// The click listeners set just above are rebuilt on every bind, so they carry this row's
		// current position and views.
		return convertView;
	}

}
