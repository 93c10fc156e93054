/*
 * Lists courtyard status posts. Each row shows author details, text, location, like and comment
 * counts, a photo grid and a line naming the people who liked the post. getView binds every field
 * of the recycled NewsHolder and attaches fresh listeners on each call. Those listeners reach back
 * through the package-visible activity and failListener fields to launch screens or report a
 * failed post. A post whose state is "1" gets a visible retry button, and NewsDetailClickListener
 * ignores clicks on it. bindLikedPeople builds the liked-by text from at most three nicknames.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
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
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.Photo4Community;
import com.taltato.app.entity.Status;
import com.taltato.app.entity.User;
import com.taltato.app.view.NoScrollGridView1;

import java.util.ArrayList;
import java.util.List;

public class CourtyardNewsAdapter extends BaseAdapter {

    class NewsHolder {
        TextView nickname;
        TextView time;
        TextView content;
        TextView likedPeople;
        TextView likeCount;
        TextView postNewButton;
        TextView commentCount;
        TextView location;
        ImageView head;
        ImageView likedPeopleIcon;
        ImageView locationIcon;
        NoScrollGridView1 picGrid;
        ImageView sex;
        TextView age;
        RelativeLayout sexBg;
        LinearLayout commentLayout;
        LinearLayout likeLayout;
        ImageView likeIcon;
        LinearLayout contentLayout;
    }

    List<Status> statuses;
    Activity activity;
    /**
     * Left null by the two-argument constructor. NewsFailClickListener then does nothing on a
     * retry click.
     */
    OnNewsFailListener failListener;
    private LayoutInflater inflater;

    public CourtyardNewsAdapter(Activity activity, List<Status> statuses) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.statuses = statuses;
    }

    public CourtyardNewsAdapter(Activity activity, List<Status> statuses, OnNewsFailListener onNewsFailListener) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.statuses = statuses;
        this.failListener = onNewsFailListener;
    }

    /**
     * Keeps the given list without copying and redraws. Unlike getCount in the message adapter,
     * getCount here calls size() directly, so the list must never be null.
     */
    public void setData(List<Status> discusses) {
        this.statuses = discusses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return statuses.size();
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
        NewsHolder holder;
        final Status status = statuses.get(position);
        if (convertView == null || convertView.getTag() == null) {
            holder = new NewsHolder();
            convertView = inflater.inflate(R.layout.item_courtyard_news, null);
            holder.picGrid = (NoScrollGridView1) convertView.findViewById(R.id.gv_list_pics);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.likeCount = (TextView) convertView.findViewById(R.id.tv_like);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.likedPeople = (TextView) convertView.findViewById(R.id.tv_liked_people);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.likedPeopleIcon = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.iv_location_icon);
            holder.location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rl_content);
            holder.sex = (ImageView) convertView.findViewById(R.id.tv_sex);
            holder.age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.sexBg = (RelativeLayout) convertView.findViewById(R.id.rl_sex_bg);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like_icon);
            holder.postNewButton = (TextView) convertView.findViewById(R.id.tv_post_new_status);
            convertView.setTag(holder);
        } else {
            holder = (NewsHolder) convertView.getTag();
        }


        // A post state of "1" shows the retry button, whose click goes to failListener. Any other
        // state hides it.
        if ("1".equals(status.getPostState())) {
            holder.postNewButton.setVisibility(View.VISIBLE);
            holder.postNewButton.setOnClickListener(new NewsFailClickListener(CourtyardNewsAdapter.this));
        } else
            holder.postNewButton.setVisibility(View.GONE);

        holder.age.setText(String.valueOf(status.getAge()));
        // Sex "1" selects the male icon and background. Any other value, null included, selects
        // the female ones.
        if ("1".equals(status.getSex())) {
            holder.sex.setImageResource(R.drawable.male_icon);
            holder.sexBg.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
        } else {
            holder.sex.setImageResource(R.drawable.female_icon);
            holder.sexBg.setBackgroundResource(R.drawable.bg_na_f96a96_2);
        }
        holder.sexBg.setVisibility(View.VISIBLE);

        holder.nickname.setText(CryptoUtil.
                getNickName(status.getNickName(),8));
        holder.time.setText(DateTimeHelper.getShowTime(
                status.getCreateTime()));
        // HTML markup is first flattened to plain text by Html.fromHtml, then converted to a
        // spannable by CryptoUtil.
        holder.content.setText(CryptoUtil.
                convertNormalStringToSpannableString(activity, Html.fromHtml(status.getContent()).toString(), true));

        // A count of zero or less shows a fixed label instead of a number. For example, 0 shows
        // the like label and 12 shows "12". The comment count works the same way.
        holder.likeCount.setText(status.getSupportNum() <= 0 ? "赞" : status.getSupportNum() + "");
        holder.commentCount.setText(status.getRecordNum() <= 0 ? "评论" : status.getRecordNum() + "");

        // The icon variant follows whether the current user has already liked the post.
        if (status.isSupportstatus()) {
            holder.likeIcon.setImageResource(R.drawable.like_o_icon);
        } else
            holder.likeIcon.setImageResource(R.drawable.like_icon);


        // An empty or null address hides the location. INVISIBLE rather than GONE keeps the space
        // it takes in the row.
        if ("".equals(status.getPushAddress()) || status.getPushAddress() == null) {
            holder.location.setVisibility(View.INVISIBLE);
            holder.locationIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.location.setVisibility(View.VISIBLE);
            holder.locationIcon.setVisibility(View.VISIBLE);

            // Only the text before the first line break is shown. For example, "Park\nGate 2"
            // shows "Park".
            String address = status.getPushAddress().split("\\n")[0];
            holder.location.setText(address);

            holder.location.setOnClickListener(new NoOpClickListener(this));
        }


        // The liked-by line is built only when the nickname list has entries. Otherwise both of
        // its views are hidden.
        if (status.getNicknameList() != null && status.getNicknameList().size() > 0) {
            bindLikedPeople(status, holder);
        } else {
            holder.likedPeople.setVisibility(View.GONE);
            holder.likedPeopleIcon.setVisibility(View.GONE);
        }
        holder.head.setOnClickListener(new CourtyardNewsAvatarClickListener(this, status));
        // The holder and position are handed to the like listener so it can update this row in
        // place.
        holder.likeLayout.setOnClickListener(new LikeClickListener(this, status, position, holder));


        // getPhotoList must be non-null, because size() is called on it directly.
        List<Photo4Community> photo4Communities = status.getPhotoList();
        if (photo4Communities.size() > 0) {
            holder.picGrid.setVisibility(View.VISIBLE);
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        // A new grid adapter is created on every bind, even when the grid is hidden.
        holder.picGrid.setAdapter(new PhotoGridItemAdapter(this,
                activity, R.layout.item_grid_view,
                photo4Communities, 3, photo4Communities));

        // Builds a parallel list of Photo objects carrying only the source path, for the grid's
        // item click listener.
        List<Photo> photos = new ArrayList<Photo>();
        Photo photo;

        for (int i = 0; i < photo4Communities.size(); i++) {
            photo = new Photo();
            photo.setPhotoSrc(photo4Communities.get(i).getPhotoSrc());
            photos.add(photo);
        }


        holder.picGrid.setOnTouchBlankPositionListener(new BlankTouchListener(this, status));
        holder.picGrid.setOnItemClickListener(new PicsItemClickListener(this, status, photos));
        holder.likedPeople.setOnClickListener(new LikedPeopleClickListener(this, status));


        // Without a user id the content listener is cleared, so a recycled row does not keep the
        // listener it already had.
        if (status.getUserId() != null) {


            holder.contentLayout.setOnClickListener(new CourtyardNewsDetailClickListener(this, status));
        } else {
            // Clearing the listener and clickability stops a recycled row from still opening the
            // previous post's detail.
            holder.contentLayout.setOnClickListener(null);
            holder.contentLayout.setClickable(false);
        }
        // The comment area always gets a listener, but NewsDetailClickListener ignores posts whose
        // state is "1".
        holder.commentLayout.setOnClickListener(new NewsDetailClickListener(this, status));

        // Unlike the message adapter, remote head images here load with no placeholder or error
        // image. A null path shows the default picture.
        if (status.getHeadImg() != null) {
            if (status.getHeadImg().contains("http://") || status.getHeadImg().contains("https://")) {
                Picasso.with(activity).load(status.getHeadImg()).
                        fit().transform(new RoundedTransformation(6, 0)).
                        centerCrop().into(holder.head);
            } else
                Picasso.with(activity).load(ApiClient.baseUrl + status.getHeadImg()).
                        fit().transform(new RoundedTransformation(6, 0)).
                        centerCrop().into(holder.head);

        } else
            Picasso.with(activity).load(R.drawable.default_pic).fit().transform(new RoundedTransformation(6, 0))
                    .centerCrop().into(holder.head);

        convertView.setOnClickListener(new CourtyardNewsClickListener(this, status));
        return convertView;
    }

    /**
     * Writes the liked-by line from the post's nickname list. One or two users show every name
     * joined by "、" and followed by a fixed suffix, for example "A、B" plus the suffix. Three or
     * more show only the first three names, then the post's support count, so users A, B, C, D
     * with a count of 4 read "A、B、C" followed by the count phrase with 4. Each name is passed to
     * CryptoUtil.getNickName with a limit of 4.
     */
    final void bindLikedPeople(Status status, NewsHolder holder) {
        List<User> users = status.getNicknameList();
        // A null list matches no branch and leaves the views unchanged. getView calls this only
        // for a non-empty list.
        if (users != null && users.size() == 0) {
            holder.likedPeople.setVisibility(View.GONE);
            holder.likedPeople.setText("");
            holder.likedPeopleIcon.setVisibility(View.GONE);
        } else if (users != null && users.size() < 3) {
            holder.likedPeopleIcon.setVisibility(View.VISIBLE);
            String strZanName = "";
            for (User user : users) {
                if (user != null) {
                    strZanName += CryptoUtil.
                            getNickName(user.getNickName(),4) + "、";
                }
            }
            // The text is set only when at least one name was added. The substring then drops the
            // trailing separator.
            if (strZanName.contains("、"))
                holder.likedPeople.setText(strZanName.substring(0, strZanName.length() - 1) + "觉得很赞");
            holder.likedPeople.setVisibility(View.VISIBLE);
        } else if (users != null && users.size() >= 3) {

            holder.likedPeopleIcon.setVisibility(View.VISIBLE);
            String strZanName = "";
            for (int i = 0; i < 3; i++) {
                if (users.get(i) != null) {
                    strZanName += CryptoUtil.
                            getNickName(users.get(i).getNickName(),4) + "、";
                }
            }
            // Only the first three entries are read, but the number shown is getSupportNum, not
            // the list size.
            holder.likedPeople.setText(strZanName.substring(0, strZanName.length() - 1) + "等" + status.getSupportNum() + "人觉得很赞");
            holder.likedPeople.setVisibility(View.VISIBLE);
        }
    }

    public interface OnNewsFailListener {
        void onFail();
    }
}
