/*
 * Binds activity items to list rows, each holding an optional tag header, a title block, a status
 * line, counts, images, price and tag chips, and like and comment controls. getView reuses a row's
 * cached ViewHolder and applies the comment and header visibility flags chosen in the constructor.
 * It then decides the header from the previous list item's tag name and hands the row to
 * bindTagAndActions. That method runs the bind helpers in a fixed order, so later calls overwrite
 * text and click listeners set by earlier ones. Listener objects receive this adapter, and the
 * static accessors at the end expose its context, list and comment receiver.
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
import unnamed.ClassifyTagClickListener;
import unnamed.ClassifyTagOpenListener;
import unnamed.CommentOpenListener;
import unnamed.FocusToggleListener;
import unnamed.ClassifyEventDetailListener;
import unnamed.ClassifyCommentOpenListener;
import unnamed.ClassifyFocusToggleListener;
import unnamed.ClassifyEventOpenListener;
import unnamed.TagViewFactory;
import unnamed.CryptoUtil;

/**
 * List adapter for activities grouped under tag headers. A row shows its header only when its tag
 * name differs from the tag name of the row just before it in the list.
 */
public class HomeClassifyAdapter extends BaseAdapter {
    /**
     * Set by setClassifyLists, and getCount treats null as an empty list.
     */
    private List<ActivityList> activityList;
    /**
     * Set from outside through setCommentReceiver and released by unregisterReceiver.
     */
    private CommentBroadcastReceiver commentReceiver;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Tag name of the row before the one being bound, or empty for the first row.
     */
    private String previousTagName = "";
    /**
     * Both flags default to true, and only the two- and three-argument constructors change them.
     */
    private boolean showCommentLayout = true;
    private boolean showTagLayout = true;

    public HomeClassifyAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
    }

    public HomeClassifyAdapter(Context c, boolean showCommentLayout) {
        context = c;
        inflater = LayoutInflater.from(context);
        this.showCommentLayout = showCommentLayout;
    }

    public HomeClassifyAdapter(Context c, boolean showCommentLayout, boolean showTagLayout) {
        context = c;
        inflater = LayoutInflater.from(context);
        this.showCommentLayout = showCommentLayout;
        this.showTagLayout = showTagLayout;
    }

    /**
     * Keeps the caller's list reference and rebinds the visible rows.
     */
    public void setClassifyLists(List<ActivityList> myObject) {
        activityList = myObject;
        notifyDataSetChanged();
    }

    public int getCount() {
        return activityList == null ? 0 : activityList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    /**
     * Ids are list positions, so the same id names a different item after the list is replaced.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does nothing until a receiver has been set. The field is not cleared afterwards, so call
     * this once for each receiver that is set.
     */
    public void unregisterReceiver() {
        if (commentReceiver != null) context.unregisterReceiver(commentReceiver);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row that has no holder tag is handled like a missing row and inflated afresh.
        if (convertView == null|| convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_event_classify, null);
            holder.classifyName = (TextView) convertView.findViewById(R.id.tv_classifyname);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll2);
            holder.commentLayout = (LinearLayout)convertView.findViewById(R.id.ll_item_home_comment);
            holder.title = (TextView)convertView.findViewById(R.id.tv_list_activities_title);
            holder.deadLine = (TextView)convertView.findViewById(R.id.tv_list_dead_line);
            holder.destination = (TextView)convertView.findViewById(R.id.tv_destination);
            holder.fansCount = (TextView)convertView.findViewById(R.id.tv_fans_count);
            holder.commentCount = (TextView)convertView.findViewById(R.id.tv_commtent_count);
            holder.nickName = (TextView)convertView.findViewById(R.id.tv_nick_name);
            holder.picture = (ImageView)convertView.findViewById(R.id.iv_activities_item_pic);
            holder.userHead = (ImageView) convertView.findViewById(R.id.iv_list_user_head);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_comment);
            holder.tagsFlow = (XCFlowLayout)convertView.findViewById(R.id.tags);
            holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl1);
            holder.likeLayout = (LinearLayout)convertView.findViewById(R.id.ll_like);
            holder.eventType = (TextView)convertView.findViewById(R.id.tv_event_type);
            // Storing the holder as the view tag lets later calls for this row skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //控制评论部分是否显示
        if (this.showCommentLayout)
            holder.commentLayout.setVisibility(View.VISIBLE);
        else
            holder.commentLayout.setVisibility(View.GONE);
        //控制类型headerview是否显示
        if (showTagLayout)
            holder.tagLayout.setVisibility(View.VISIBLE);
        else
            holder.tagLayout.setVisibility(View.GONE);

        // An exception anywhere in binding, such as a null event tag or a non-numeric code in
        // bindStatus, stops binding the rest of this row, and the row is still returned.
        try {
            // This overrides the visibility just set from showTagLayout. Repeated tags always hide
            // the header, and a new tag shows it when showTagLayout is set.
            previousTagName = position > 0 ? activityList.get(position - 1).getEventTags().getTagsName() : "";
            if (previousTagName.equals(activityList.get(position).getEventTags().getTagsName())) {
                holder.tagLayout.setVisibility(View.GONE);
                // Same tag as the row above: the header stays hidden, and the rest of the row is
                // bound exactly as in the other branch.
                bindTagAndActions(holder, position);
            } else {
                // After this call, the field holds this row's tag name.
                previousTagName = activityList.get(position).getEventTags().getTagsName();
                holder.tagLayout.setVisibility(showTagLayout ? View.VISIBLE : View.GONE);
                holder.classifyName.setText(activityList.get(position).getEventTags().getTagsName());
                bindTagAndActions(holder, position);
                // Must come after bindTagAndActions, because that method sets
                // ClassifyTagOpenListener on the same view. This listener replaces it on rows where
                // the tag changes.
                holder.tagLayout.setOnClickListener(new ClassifyTagClickListener(this, position));
            }
        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * Order matters here: bindTitleInfo writes the deadline text first, so bindStatus replaces it
     * whenever the type and status match a case and leaves it otherwise.
     */
    private void bindTagAndActions(ViewHolder holder, int position) {
        holder.classifyName.setText(activityList.get(position).getEventTags().getTagsName());
        // On rows where the tag changes, getView replaces this listener with
        // ClassifyTagClickListener afterwards.
        holder.tagLayout.setOnClickListener(new ClassifyTagOpenListener(this, position));

        ActivityList activityList1 = activityList.get(position);
        bindTitleInfo(holder, activityList1);
        bindStatus(holder, activityList1);
        bindCounts(holder, activityList1);
        bindImages(holder, activityList1);
        bindPriceAndTags(holder, activityList1);
        bindClickListeners(holder, activityList1);
        // Replaces the ClassifyCommentOpenListener set in bindClickListeners, because a view keeps
        // only its last click listener. The holder is passed along with the item.
        holder.commentIcon.setOnClickListener(new CommentOpenListener(this, activityList1,holder));
        final ImageView likeIcon = holder.likeIcon;
        final TextView fansCount = holder.fansCount;
        // Goes on the icon itself, while bindClickListeners put ClassifyFocusToggleListener on the
        // surrounding like layout. Both receive this row's icon and fans count view.
        holder.likeIcon.setOnClickListener(new FocusToggleListener(this, activityList1, likeIcon, fansCount));
        // Replaces the ClassifyEventOpenListener set just before, so a tap on the row body reaches
        // ClassifyEventDetailListener.
        holder.itemLayout.setOnClickListener(new ClassifyEventDetailListener(this, activityList1));
    }
    /**
     * Picks the event type label from the father public code, then the deadline text and color
     * from the task status within that type. Null codes become 0 and -2, which match no case, so
     * the type label and the text from bindTitleInfo stay unchanged. For example, code "2" with
     * status "3" sets the second type label and green in-progress text, while code "1" with status
     * "0" changes only the type label.
     */
    private void bindStatus(ViewHolder holder, ActivityList activityList1) {
        // Integer.parseInt throws on a non-numeric code, which ends this row's binding in
        // getView's catch.
        int eventType = Integer.parseInt(activityList1.getFatherPublicCode()==null?"0":activityList1.getFatherPublicCode());
        int status = Integer.parseInt(activityList1.getTaskStatus()==null?"-2":activityList1.getTaskStatus());

        switch (eventType) {
            case 1:
                holder.eventType.setText(CryptoUtil.getResString(context, R.string.event_type1));
                // Statuses 3 and 4 share one text and color, and statuses 1 and 5 share a text but
                // differ in color.
                switch (status) {
                    case 1:
                        holder.deadLine.setText("报名截止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        holder.deadLine.setText("即将开始");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                    case 4:
                        holder.deadLine.setText("报名中");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        holder.deadLine.setText("报名截止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case -1:
                        holder.deadLine.setText("活动已终止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;

                }
                break;
            case 2:
                holder.eventType.setText(CryptoUtil.getResString(context, R.string.event_type2));
                // Task events use their own texts, handle status 0, which the other types skip,
                // and have no case for status 1.
                switch (status) {
                    case -1:
                        holder.deadLine.setText("任务终止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 0:
                        holder.deadLine.setText("任务失败");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        holder.deadLine.setText("任务即将开始");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                        holder.deadLine.setText("任务进行中");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
                        break;
                    case 4:
                        holder.deadLine.setText("任务成功（正在抢乐子）");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        holder.deadLine.setText("任务成功（乐子已抢光）");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
                }
                break;
            // Types 3 and 4 use the same table as type 1, except that status 5 shows the same text
            // as statuses 3 and 4.
            case 3:
                holder.eventType.setText(CryptoUtil.getResString(context, R.string.event_type3));
                switch (status) {
                    case 1:
                        holder.deadLine.setText("报名截止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        holder.deadLine.setText("即将开始");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                    case 4:
                        holder.deadLine.setText("报名中");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        holder.deadLine.setText("报名中");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case -1:
                        holder.deadLine.setText("活动已终止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                }
                break;
            case 4:
                holder.eventType.setText(CryptoUtil.getResString(context, R.string.event_type4));
                switch (status) {
                    case 1:
                        holder.deadLine.setText("报名截止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        holder.deadLine.setText("即将开始");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                    case 4:
                        holder.deadLine.setText("报名中");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        holder.deadLine.setText("报名中");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_fc));
                        break;
                    case -1:
                        holder.deadLine.setText("活动已终止");
                        holder.deadLine.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                        break;
                }
                break;
        }
    }
    private void bindCounts(ViewHolder holder, ActivityList activityListItem) {
        // A zero count shows a label in place of the number, and any other count is shown as
        // digits, so 12 shows "12".
        holder.fansCount.setText(activityListItem.getFocusCount() == 0 ? "关注" : activityListItem.getFocusCount() + "");
        holder.commentCount.setText(activityListItem.getDiscussCount() == 0 ? "评论" : activityListItem.getDiscussCount() + "");
    }

    private void bindTitleInfo(ViewHolder holder, ActivityList activityListItem) {
        //活动标题
        holder.title.setText(activityListItem.getEventName());
        //活动时间
        if (activityListItem.getTimeName() != null && !"".endsWith(activityListItem.getTimeName()))
            holder.deadLine.setText(activityListItem.getTimeName());
        else
            holder.deadLine.setText("");
        //目的地
        holder.destination.setText(activityListItem.getDestination());
        //昵称 显示距离
        if (activityListItem.getDistance() != null) {
            //显示距离
            int distance = activityListItem.getDistance().intValue();
            String distanceDes = distance < 500 ? "(500米以内)" :
                    distance < 800 ? "(800米以内)" :
                            distance < 2000 ? "(2000米以内)" : "(2000米以外)";
            // The bucket text follows the nickname directly, and with no distance only the
            // nickname is shown.
            holder.nickName.setText(activityListItem.getNickName() + distanceDes);
        } else
            holder.nickName.setText(activityListItem.getNickName());
    }

    private void bindImages(ViewHolder holder, ActivityList activityListItem) {
        // Both paths are appended to the API base URL, and each image falls back to a local
        // drawable while loading and on error.
        Picasso.with(context).load(ApiClient.baseUrl + activityListItem.getLogoUrl()).placeholder(R.drawable.activity_details_pic).error(R.drawable.activity_details_pic).into(holder.picture);
        Picasso.with(context).load(ApiClient.baseUrl + activityListItem.getHeadImg()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.userHead);
    }


    private void bindPriceAndTags(ViewHolder holder, ActivityList activityListItem) {
        List<Tags> tags = activityListItem.getTagsList();
        // Cleared first because a recycled row still holds the previous item's chips.
        holder.tagsFlow.removeAllViews();
        // Exactly one price chip leads the row: the adult price if above zero, else the children
        // price if above zero, else a free chip. For example, adult 0 with children 50 gives a
        // chip for the children price.
        if (activityListItem.getAdultPrice() != null && activityListItem.getAdultPrice() > 0) {
            holder.tagsFlow.addView(TagViewFactory.createNoIconView(context, new Tags("￥" + CryptoUtil.isRetainDecimals(activityListItem.getAdultPrice()), "fc8744")));
        } else if (activityListItem.getChidrenPrice() != null && activityListItem.getChidrenPrice() > 0) {
            holder.tagsFlow.addView(TagViewFactory.createNoIconView(context, new Tags("￥" + CryptoUtil.isRetainDecimals(activityListItem.getChidrenPrice()), "fc8744")));
        } else {
            holder.tagsFlow.addView(TagViewFactory.createNoIconView(context, new Tags("免费", "ff5d5d")));
        }
        // Unlike the calendar pager, there is no cap here, and every tag is added after the price
        // chip.
        for (int i = 0; i < (tags == null ? 0 : tags.size()); i++) {
            holder.tagsFlow.addView(TagViewFactory.createNoIconView(context, tags.get(i)));

        }
        // An isFocus of "0" shows the normal like icon, and any other value shows the pressed one.
        if (activityListItem.getIsFocus().equals("0")) {
            holder.likeIcon.setImageResource(R.drawable.like_icon_normal);
        } else {
            holder.likeIcon.setImageResource(R.drawable.like_icon_pressed);
        }
    }

    /**
     * Runs before the listener calls in bindTagAndActions, so of the three listeners set here only
     * the one on likeLayout stays in effect.
     */
    private void bindClickListeners(ViewHolder holder, ActivityList activityListItem) {
        holder.commentIcon.setOnClickListener(new ClassifyCommentOpenListener(this, activityListItem, holder));
        ImageView likeIcon = holder.likeIcon;
        TextView txFocus = holder.fansCount;
        holder.likeLayout.setOnClickListener(new ClassifyFocusToggleListener(this, activityListItem, likeIcon, txFocus));
        holder.itemLayout.setOnClickListener(new ClassifyEventOpenListener(this, activityListItem));

    }

    /**
     * Caches a row's views and is stored as that row's tag; the comment listeners also receive it.
     */
    public class ViewHolder {
        TextView classifyName;
        LinearLayout tagLayout;
        LinearLayout commentLayout;
        public TextView title;
        public TextView deadLine;
        public TextView destination;
        public TextView fansCount;
        public TextView commentCount;
        public TextView nickName;
        public ImageView picture;
        public ImageView userHead;
        public ImageView likeIcon;
        public ImageView commentIcon;
        public XCFlowLayout tagsFlow;
        public RelativeLayout itemLayout;
        public LinearLayout likeLayout;
        public TextView eventType;

        ViewHolder() {}
    }

    /**
     * Static accessor for the private context of the given adapter.
     */
    public static Context getContext(HomeClassifyAdapter homeClassifyAdapter) {
        return homeClassifyAdapter.context;
    }

    /**
     * Stores the receiver for a later unregisterReceiver call and returns its argument unchanged.
     */
    public static CommentBroadcastReceiver setCommentReceiver(HomeClassifyAdapter homeClassifyAdapter, CommentBroadcastReceiver commentBroadcastReceiver) {
        homeClassifyAdapter.commentReceiver = commentBroadcastReceiver;
        return commentBroadcastReceiver;
    }

    /**
     * Returns the adapter's own list reference as a raw List, which is null before
     * setClassifyLists.
     */
    public static List getActivityList(HomeClassifyAdapter homeClassifyAdapter) {
        return homeClassifyAdapter.activityList;
    }

    public static CommentBroadcastReceiver getCommentReceiver(HomeClassifyAdapter hca) {
        return hca.commentReceiver;
    }


}
