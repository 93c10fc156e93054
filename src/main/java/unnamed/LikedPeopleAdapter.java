/*
 * Lists users who liked a post. Each row shows an avatar, nickname, signature, an age-and-sex
 * badge and a flow layout of tag views. setData swaps the list and redraws. Each bind clears the
 * tag layout and the badge first, then fills them from the current user, so recycled rows carry
 * nothing over. Avatar paths with an http or https scheme load directly, and other paths are
 * prefixed with ApiClient.baseUrl.
 */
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
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LikedPeopleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<User> users = new ArrayList<User>();
    private Context context;

    public LikedPeopleAdapter(Context context, List<User> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The constructor's list replaces the empty default, so passing null makes getCount fail.
        this.users = users;
    }

    public void setData(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class LikedPeopleHolder {
        ImageView head;
        ImageView sex;
        TextView age;
        TextView nickName;
        TextView sign;
        View sexBg;
        XCFlowLayout tagLayout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikedPeopleHolder holder;
        // The user is read once here, but the tag check below reads users.get(position) again,
        // which returns the same entry.
        User user = users.get(position);
        if (convertView == null || convertView.getTag() == null) {
            holder = new LikedPeopleHolder();
            convertView = inflater.inflate(R.layout.item_courtyard_liked_people, null);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head_pic);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.sign = (TextView) convertView.findViewById(R.id.tv_sign);
            holder.sex = (ImageView) convertView.findViewById(R.id.tv_sex);
            holder.sexBg = convertView.findViewById(R.id.rl_sex_bg);
            holder.age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tagLayout = (XCFlowLayout) convertView.findViewById(R.id.tags);
            convertView.setTag(holder);
        } else {
            holder = (LikedPeopleHolder) convertView.getTag();
        }

        // Old tags are removed before any new ones are added, so a recycled row never shows the
        // previous user's tags, even when the new user has none.
        holder.tagLayout.removeAllViews();

        if (users.get(position).getTagsList() != null &&
                users.get(position).getTagsList().size() > 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            // Tags are added only for a non-empty list. An empty list hides the layout instead.
            addTags(context, users.get(position).getTagsList(), holder.tagLayout);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        // Without a user or photo, the default head image is loaded, still rounded and cropped
        // like a remote image.
        if (user != null && user.getPhoto() != null) {

            if (user.getPhoto().getPhotoMin() != null &&
                    (user.getPhoto().getPhotoMin().contains("http://") || user.getPhoto().getPhotoMin().contains("https://"))) {
                Picasso.with(context).load(user.getPhoto().getPhotoMin()).placeholder(R.drawable.moren_head).error(R.drawable.moren_head).
                        fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.head);
            } else
                Picasso.with(context).load(ApiClient.baseUrl + user.getPhoto().getPhotoMin()).placeholder(R.drawable.moren_head).error(R.drawable.moren_head).
                        fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.head);
        } else
            Picasso.with(context).load(R.drawable.moren_head).fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.head);


        // Age and sex are set only for a user with an employee record and an age above 0.
        // Otherwise the age text and both badge backgrounds are cleared.
        if (user.getEmployee() != null && user.getEmployee().getAge() > 0) {
            // Sex "1" selects the male badge. Any other value selects the female one.
            holder.age.setText(String.valueOf(user.getEmployee().getAge()));
            if ("1".equals(user.getEmployee().getSex())) {
                holder.sexBg.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
                holder.sex.setBackgroundResource(R.drawable.male_icon);
            } else {
                holder.sexBg.setBackgroundResource(R.drawable.bg_na_f96a96_2);
                holder.sex.setBackgroundResource(R.drawable.female_icon);
            }
        } else {
            holder.age.setText("");
            // A resource id of 0 removes the background, so no badge colour is left over from a
            // recycled row.
            holder.sexBg.setBackgroundResource(0);
            holder.sex.setBackgroundResource(0);
        }


        // The nickname goes through CryptoUtil.getNickName with a limit of 6, shorter than the 8
        // used in the news rows.
        holder.nickName.setText(CryptoUtil.
                getNickName(user.getNickName(), 6));
        holder.sign.setText(user.getUserSign());
        return convertView;
    }

    /**
     * Fills the flow layout with one view per tag, made by TagViewFactory.createView with the
     * tag's index in the list. CryptoUtil.clearHtmlValue runs first, before any view is created.
     */
    private void addTags(Context context, List<Tags> tagsList, XCFlowLayout mFlowLayout) {
        CryptoUtil.clearHtmlValue();
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tagsList.size(); i++) {
            mFlowLayout.addView(TagViewFactory.createView(context, tagsList.get(i), i, false, null));
        }
    }

}
