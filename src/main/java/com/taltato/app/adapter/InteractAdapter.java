/*
 * Shows a list of ActivityDetail entries as rows of item_interact_layout, each with a logo,
 * template name, task status, prize badge and coupon state. getView reuses rows through a
 * ViewHolder tag and loads the logo with Picasso. It maps the numeric task status to status text,
 * colours and badge, using sonPublicCode and hortation for status 5, then the coupon status to a
 * label. The list is set through setInteractList and the adapter reports zero rows until then.
 * Each row's click goes to an OpenEventStateListener built from this adapter and the position, and
 * static accessors expose the context and list.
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
import com.taltato.app.entity.ActivityDetail;

import java.util.List;

import unnamed.ApiClient;
import unnamed.OpenEventStateListener;
import unnamed.RoundedTransformation;

/**
 * 描述：交互活动界面活动列表Adapter
 */
public class InteractAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Assigned by reference in setInteractList and read by position in getView.
     */
    private List<ActivityDetail> activities;

    /**
     * Static accessors give outside code, such as the row click listener that receives this
     * adapter, the private context and list.
     */
    public static Context getContext(InteractAdapter adapter) {
        return adapter.context;
    }

    public static List getActivities(InteractAdapter adapter) {
        return adapter.activities;
    }

    public InteractAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces the list and makes the view re-query its rows.
     */
    public void setInteractList(List<ActivityDetail> activities) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views, attached as the row's tag.
     */
    class ViewHolder {
        ImageView logoView;
        TextView titleView;
        TextView eventTypeView;
        TextView taskStatusView;
        TextView prizeTypeView;
        TextView couponStateView;//优惠券是否使用
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Any tagged view is reused; an untagged or null one is inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout_* attributes on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_interact_layout, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.activity_logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.activity_title);
            holder.eventTypeView = (TextView) convertView.findViewById(R.id.tv_event_type);
            holder.taskStatusView = (TextView) convertView.findViewById(R.id.task_status);
            holder.prizeTypeView = (TextView) convertView.findViewById(R.id.tv_prize_type);
            holder.couponStateView = (TextView) convertView.findViewById(R.id.tv_coupon_state);
            convertView.setTag(holder);
        }

        if (!"http://".equals(activities.get(position).getLogoMin())) {
            Picasso.with(context).load(ApiClient.baseUrl + activities.get(position).getLogoMin()).placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic).into(holder.logoView);
        } else {
            Picasso.with(context).load(ApiClient.baseUrl + activities.get(position).getLogoMin()).placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic).fit().transform(new RoundedTransformation(6, 0)).centerCrop().into(holder.logoView);
        }
        holder.titleView.setText(activities.get(position).getTemplateName());
        // Both status strings must be numeric; null or other text makes parseInt throw
        // NumberFormatException.
        int type = Integer.parseInt(activities.get(position).getTaskStatus());//0任务失败,2任务即将开始 ,-1任务终止，3任务进行中，4任务成功（正在抢名额），5任务成功（已公布名单）
        int typeCoupon = Integer.parseInt(activities.get(position).getCouponStatus());
        // Statuses -1, 0, 2, 3 and 4 all show the "未激活" badge on nullity_bg and differ only in
        // status text and colour. Status 3 is green, status 4 uses color_fc and the rest use
        // color_b2. Status 1 and unlisted values fall to default and leave all three views as
        // previously bound.
        switch (type) {
            case -1:
                holder.taskStatusView.setText("意外终止");
                holder.taskStatusView.setTextColor(context.getResources().getColor(R.color.color_b2));
                holder.prizeTypeView.setText("未激活");
                holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                holder.prizeTypeView.setBackgroundResource(R.drawable.nullity_bg);
                break;
            case 0:
                holder.taskStatusView.setText("任务失败");
                holder.taskStatusView.setTextColor(context.getResources().getColor(R.color.color_b2));
                holder.prizeTypeView.setText("未激活");
                holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                holder.prizeTypeView.setBackgroundResource(R.drawable.nullity_bg);
                break;
            case 2:
                holder.taskStatusView.setText("任务即将开始");
                holder.taskStatusView.setTextColor(context.getResources().getColor(R.color.color_b2));
                holder.prizeTypeView.setText("未激活");
                holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                holder.prizeTypeView.setBackgroundResource(R.drawable.nullity_bg);
                break;
            case 3:
                holder.taskStatusView.setText("任务进行中");
                holder.taskStatusView.setTextColor(context.getResources().getColor(R.color.color_0bc10f));
                holder.prizeTypeView.setText("未激活");
                holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                holder.prizeTypeView.setBackgroundResource(R.drawable.nullity_bg);
                break;
            case 4:
                holder.taskStatusView.setText("任务成功（正在抢名额）");
                holder.taskStatusView.setTextColor(context.getResources().getColor(R.color.color_fc));
                holder.prizeTypeView.setText("未激活");
                holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                holder.prizeTypeView.setBackgroundResource(R.drawable.nullity_bg);
                break;
            case 5:
                holder.taskStatusView.setText("任务成功（已公布名单）");
                holder.taskStatusView.setTextColor(context.getResources().getColor(R.color.color_b2));
                // sonPublicCode "21" gives a valid badge when hortation is null, else a lucky one.
                // "22" gives an invalid badge when null, else lucky. "23" is always valid, and any
                // other code leaves the badge as previously bound.
                if ("21".equals(activities.get(position).getSonPublicCode())) {
                    if (activities.get(position).getHortation() == null) {
                        holder.prizeTypeView.setText("有效码");
                        holder.prizeTypeView.setBackgroundResource(R.drawable.valid_bg);
                        holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_8fe167));
                    } else {
                        holder.prizeTypeView.setText("幸运码");
                        holder.prizeTypeView.setBackgroundResource(R.drawable.lucky_bg);
                        holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                    }
                } else if ("22".equals(activities.get(position).getSonPublicCode())) {
                    if (activities.get(position).getHortation() == null) {
                        holder.prizeTypeView.setText("无效码");
                        holder.prizeTypeView.setBackgroundResource(R.drawable.nullity_bg);
                        holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                    } else {
                        holder.prizeTypeView.setText("幸运码");
                        holder.prizeTypeView.setBackgroundResource(R.drawable.lucky_bg);
                        holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_ff3e3e));
                    }
                } else if ("23".equals(activities.get(position).getSonPublicCode())) {
                    holder.prizeTypeView.setText("有效码");
                    holder.prizeTypeView.setBackgroundResource(R.drawable.valid_bg);
                    holder.couponStateView.setTextColor(context.getResources().getColor(R.color.color_8fe167));
                }
                break;
            default:
                break;
        }
        // Applied after the switch, so every badge gets white text whichever branch ran.
        holder.prizeTypeView.setTextColor(context.getResources().getColor(R.color.white));
        // Cleared first so a coupon status other than 1, 2 or 4 (for example 3) shows nothing
        // instead of a recycled row's text; the coupon text's colour was already set in the task
        // switch.
        holder.couponStateView.setText("");
        /**
         * 优惠券状态判断
         */
        switch (typeCoupon) {
            case 1:
                holder.couponStateView.setText("未使用");
                break;
            case 2:
                holder.couponStateView.setText("已使用");
                break;
            case 4:
                holder.couponStateView.setText("已过期");
                break;
            default:
                break;
        }

        // A new listener per bind carries the current position.
        convertView.setOnClickListener(new OpenEventStateListener(this, position));
        return convertView;
    }
}
