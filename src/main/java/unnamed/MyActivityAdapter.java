/*
 * Binds a list of MyActivity entries to rows of the item_my_activities layout, one row per entry.
 * getView fills the time, count and action texts from the entry. It loads fixed packaged drawables
 * into the picture and head images through Picasso. Each bind attaches a new
 * MyActivityClickListener to the action text.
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
import com.taltato.app.entity.MyActivity;

import java.util.List;

public class MyActivityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Held by reference; getCount reads its size on every call, so it must not be null.
     */
    List<MyActivity> activities;

    public MyActivityAdapter(Activity activity, List<MyActivity> activities) {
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
        // Returns the position rather than the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView title, time, remainTime, price, count, action;
        ImageView pic, head;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // This local name shadows the activity field, so the Picasso calls below use this.activity
        // to reach the Activity.
        MyActivity activity = activities.get(position);
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_activities, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_activity_time);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.remainTime = (TextView) convertView.findViewById(R.id.tv_remain_time);
            holder.action = (TextView) convertView.findViewById(R.id.tv_action);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText(activity.getTime());
        holder.count.setText(activity.getCount());
        holder.action.setText(activity.getAction());
        // Both images come from packaged drawables, not from the entry, so every row shows the
        // same pictures.
        Picasso.with(this.activity).load(R.drawable.default_pic).into(holder.pic);
        Picasso.with(this.activity).load(R.drawable.logo).into(holder.head);
        holder.action.setOnClickListener(new MyActivityClickListener(this));
        return convertView;
    }


}
