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
import com.taltato.app.entity.EventInvite;
import com.taltato.app.view.BadgeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of invite conversations. Each row shows an avatar, nick name, time, unread number and
 * whether the invite was sent or received.
 */
public class InviteListAdapter extends BaseAdapter {

    public List<EventInvite> invites;

    private LayoutInflater inflater;

    private Activity activity;

    public Map<Integer, BadgeView> badgeViews = new HashMap();

    public List<EventInvite> getInviteList() {
        return this.invites;
    }

    public void setInviteList(List<EventInvite> invites) {
        this.invites = invites;
    }

    public InviteListAdapter(Activity activity, List<EventInvite> invites) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.invites = invites;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getCount() {
        // invites must not be null, since size is called on it directly.
        return this.invites.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        EventInvite invite = this.invites.get(position);
        // A recycled view that has no tag is inflated afresh.
        if ((convertView == null) || (convertView.getTag() == null)) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_invite_group, null);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.content = (TextView) convertView.findViewById(R.id.tv_invite_content);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head_img);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.inviteFlag = (ImageView) convertView.findViewById(R.id.iv_inviteFlag);
            holder.messageNumber = (TextView) convertView.findViewById(R.id.tv_msg_number);
            convertView.setTag(holder);

        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        String imgUrl = invite.getHeadImg();
        // With no URL the avatar view is left untouched.
        if (imgUrl != null) {
            // relative image paths are served from the app's server
            if (!imgUrl.contains("http://") && !imgUrl.contains("https://")) {
                imgUrl = ApiClient.baseUrl + imgUrl;
            }
            Picasso.with(activity).load(imgUrl).fit()
                    .transform(new RoundedTransformation(6, 0)).centerCrop()
                    .into(holder.avatar);
        }
        // num is never null, because string concatenation always yields a string. The count check
        // alone decides visibility.
        String num = invite.getNum() + "";
        if (num != null && invite.getNum() > 0) {
            // Example: 150 shows "99+" and 42 shows "42".
            if (invite.getNum() > 99) {
                num = "99+";
            }
            holder.messageNumber.setText(num);
            holder.messageNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the row layout does not shift.
            holder.messageNumber.setVisibility(View.INVISIBLE);
        }
        holder.time.setText(DateTimeHelper.getMessageDate(invite.getCreateTime()));
        holder.nickName.setText(invite.getNickName());
        // A null or empty template name means there is no invite yet, and a placeholder is shown.
        if ((invite.getTemplateName() == null)
                || ("".equals(invite.getTemplateName()))) {
            holder.content.setText("暂无邀请记录");
        } else {
            // Flag "1" means the current user sent the invite. Any other value means the user
            // received it.
            if ("1".equals(invite.getFlag())) {
                holder.inviteFlag.setImageResource(R.drawable.invite);
                holder.content.setText("你邀请了TA参加" + invite.getTemplateName() + "活动");
            } else {
                holder.content.setText("TA邀请了你参加" + invite.getTemplateName() + "活动");
                holder.inviteFlag.setImageResource(R.drawable.bein_invite);
            }
        }
        return convertView;
    }

    /**
     * Returns the position, not the invite.
     */
    public Object getItem(int position) {
        return position;
    }

    static class ViewHolder {
        TextView nickName, content, time, messageNumber;
        ImageView avatar, inviteFlag;
    }

}
