package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.db.entity.Roster;

import java.util.List;

/**
 * Conversation list adapter over Roster entries. msgList must not be null, because getCount and
 * getView read it without a check.
 */
public class MessageListAdapter extends BaseAdapter {
    private Context context;

    public MessageListAdapter(Context context, List<Roster> msgList) {
        super();
        this.context = context;
        this.msgList = msgList;
    }

    public List<Roster> getMsgList() {
        return msgList;
    }

    /**
     * Replaces the whole list and redraws. The caller must pass a non-null list.
     */
    public void setMsgList(List<Roster> msgList) {

        this.msgList = msgList;
        notifyDataSetChanged();
    }

    public List<Roster> msgList;

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Roster msg = msgList.get(position);
        RosterViewHolder vh = null;
        // A recycled view is reused only when it carries a holder tag. Otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            vh = (RosterViewHolder) convertView.getTag();
        } else {
            vh = new RosterViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_messages, null);
            vh.nickName = (TextView) convertView
                    .findViewById(R.id.tv_nick_name);
            vh.lastMsg = (TextView) convertView.findViewById(R.id.tv_content);
            vh.headImage = (ImageView) convertView
                    .findViewById(R.id.imageView);

            vh.updateTime = (TextView) convertView.findViewById(R.id.tv_time);
            vh.newMsgNum = (TextView) convertView.findViewById(R.id.tv_msgnum);
            convertView.setTag(vh);
        }
        String headImg = msg.getHeadImg();
        if (headImg != null && !"".equals(headImg)) {
            if (!headImg.contains("http://") && !headImg.contains("https://")) {
                headImg = ApiClient.baseUrl + headImg;
                Picasso.with(context).load(headImg)
                        .error(R.drawable.default_pic).into(vh.headImage);
            } else {
                Picasso.with(this.context).load(headImg)
                        .error(R.drawable.default_pic).fit()
                        .transform(new RoundedTransformation(6, 0)).centerCrop().into(vh.headImage);
            }
        } else {
            // When there is no head image, the default head drawable is shown with the same
            // rounding.
            Picasso.with(this.context).load(R.drawable.moren_head)
                    .error(R.drawable.default_pic).fit().centerCrop()
                    .transform(new RoundedTransformation(6, 0))
                    .into(vh.headImage);
        }
        // The badge is hidden for a null or zero count and capped at two digits: 7 shows "7", 150
        // shows "99+".
        if (msg.getNewMsgNum() != null && msg.getNewMsgNum() > 0) {
            vh.newMsgNum.setVisibility(View.VISIBLE);
            if (msg.getNewMsgNum() > 99) {
                vh.newMsgNum.setText("99+");
            } else {
                vh.newMsgNum.setText(msg.getNewMsgNum() + "");
            }
        } else {
            // GONE is set explicitly because a recycled row may still show an earlier badge.
            vh.newMsgNum.setVisibility(View.GONE);
        }
        vh.updateTime.setText(msg.getUpdateTime());
        vh.nickName.setText(msg.getNickName());
        if (msg.getLastMsg() != null && !"".equals(msg.getLastMsg())) {
            // Emoji markers are checked before image markers, so a preview holding both is
            // rendered as emoji text. Image-only previews show a fixed label.
            if (msg.getLastMsg().indexOf("[emoji") > -1) {
                vh.lastMsg.setText(CryptoUtil.convertNormalStringToSpannableString(context, msg.getLastMsg(), true));
            } else if (msg.getLastMsg().indexOf("[img") > -1) {
                vh.lastMsg.setText("[图片]");
            } else {
                vh.lastMsg.setText(msg.getLastMsg());
            }
        } else {
            // A null or empty last message shows fixed placeholder text.
            vh.lastMsg.setText("暂无聊天记录");
        }
        return convertView;
    }

    /**
     * Keeps the row's child views so findViewById runs once per inflated row.
     */
    static class RosterViewHolder {
        TextView nickName;
        TextView lastMsg;
        ImageView headImage;
        TextView updateTime;
        TextView newMsgNum;
    }
}
