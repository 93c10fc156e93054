/*
 * Lists discussion messages for the courtyard screen. Each row shows an avatar, nickname, time and
 * reply text, plus either a thumbnail of the first attached photo or the plain message text. Data
 * comes in through setData, which replaces the list and redraws. Images load through Picasso: a
 * path that already contains an http or https scheme is loaded as is, and any other path is
 * prefixed with ApiClient.baseUrl. Every visibility toggle is set both ways on each bind, so a
 * recycled row never keeps the state of its previous message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class CourtyardMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<DaliyDiscuss> discusses = new ArrayList<DaliyDiscuss>();
    private CourtyardMessageActivity activity;

    public CourtyardMessageAdapter(CourtyardMessageActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws at once. A null list is allowed and
     * counts as zero rows.
     */
    public void setData(List<DaliyDiscuss> discusses) {
        this.discusses = discusses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return discusses == null ? 0 : discusses.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MessageHolder {
        ImageView pic;
        ImageView head;
        ImageView supportIcon;
        TextView nickName;
        TextView time;
        TextView content;
        TextView textOnly;
        View divider;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageHolder holder;
        // The item is read before the holder is resolved. Its fields are then read without a null
        // check, so every entry must be non-null.
        DaliyDiscuss  discuss = discusses.get(position);
        if (convertView == null || convertView.getTag() == null) {
            holder = new MessageHolder();
            convertView = inflater.inflate(R.layout.item_courtyard_message, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.textOnly = (TextView) convertView.findViewById(R.id.tv_o);
            holder.divider = convertView.findViewById(R.id.view1);
            holder.supportIcon = (ImageView) convertView.findViewById(R.id.iv_messg_surport);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        // A missing avatar path loads the default picture. Remote avatars are fitted, rounded with
        // a 6 radius and center-cropped.
        if (discuss != null && discuss.getPhotoMin() != null) {
            if (discuss.getPhotoMin().contains("http://") || discuss.getPhotoMin().contains("https://")) {
                Picasso.with(activity).load(discuss.getPhotoMin()).
                        placeholder(R.drawable.default_pic).error(R.drawable.default_pic).
                        fit().transform(new RoundedTransformation(6, 0)).centerCrop().into(holder.head);
            } else
                Picasso.with(activity).load(ApiClient.baseUrl + discuss.getPhotoMin()).
                        placeholder(R.drawable.default_pic).error(R.drawable.default_pic).fit()
                        .transform(new RoundedTransformation(6, 0)).centerCrop().into(holder.head);
        } else
            Picasso.with(activity).load(R.drawable.default_pic).
                    fit().transform(new RoundedTransformation(6, 0)).centerCrop().into(holder.head);

        // Only the first photo's small version is shown. Its getPhotoMin must be non-null, because
        // contains is called on it.
        if (discuss.getPhotoList() != null && discuss.getPhotoList().size() > 0) {
            if (discuss.getPhotoList().get(0).getPhotoMin().contains("http://") || discuss.getPhotoList().get(0).getPhotoMin().contains("https://")) {
                Picasso.with(activity).load(discuss.getPhotoList().get(0).getPhotoMin()).
                        placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.pic);
            } else
                Picasso.with(activity).load(ApiClient.baseUrl + discuss.getPhotoList().get(0).getPhotoMin()).
                        placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.pic);
            // With a photo, the thumbnail replaces the message text.
            holder.pic.setVisibility(View.VISIBLE);
            holder.textOnly.setVisibility(View.GONE);

        } else {
            // With no photos, the thumbnail is hidden and the message content is shown as text
            // instead, converted to a spannable by CryptoUtil.
            holder.pic.setVisibility(View.GONE);
            holder.textOnly.setVisibility(View.VISIBLE);
            holder.textOnly.setText(CryptoUtil.convertNormalStringToSpannableString(activity, discuss.getContent(), true));

        }
        // The nickname goes through CryptoUtil.getNickName with a limit of 8.
        holder.nickName.setText(CryptoUtil.getNickName(discuss.getNickName(),8));
        holder.time.setText(DateTimeHelper.getShowTime(discuss.getDiscussTime()));
        if (discuss.getUser() != null && discuss.getUser().getUserName() != null) {
            // When the message replies to a named user, that user's name and a colon come after a
            // fixed prefix, then the converted discussion content.
            holder.content.setText(TextUtils.concat("回复了" + discuss.getUser().getUserName() + ":", CryptoUtil.convertNormalStringToSpannableString(activity, discuss.getDiscussContent(), true)));
        } else
            holder.content.setText(CryptoUtil.convertNormalStringToSpannableString(activity, discuss.getDiscussContent(), true));

        // A discussion flag of "0" shows the support icon in place of the reply text. Any other
        // value, including null, shows the text.
        if ("0".equals(discuss.getDiscussFlag())) {
            holder.supportIcon.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
        } else {
            holder.supportIcon.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
        }

        // Only the last row shows the divider. For example, with 5 messages, position 4 gets it.
        if (position == discusses.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else
            holder.divider.setVisibility(View.GONE);


        return convertView;
    }
}
