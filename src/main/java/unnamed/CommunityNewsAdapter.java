/*
 * Binds a list of Status entries to rows of the item_personal_news layout, showing at most nine of
 * them. getView reuses each row's cached ViewHolder and fills in the date parts, content, like
 * icon, location and photo grid. It then calls bindLikedPeople to summarize who liked the entry.
 * Every bind attaches fresh listeners that capture the current Status, and the listener classes in
 * this package read the adapter's package-private activity field to start screens. setData swaps
 * the list and triggers a redraw.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.Photo4Community;
import com.taltato.app.entity.Status;
import com.taltato.app.entity.User;
import com.taltato.app.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CommunityNewsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before any data arrives; the two-argument constructor and
     * setData replace it with the caller's list reference.
     */
    List<Status> statuses = new ArrayList<Status>();
    /**
     * Package-private so NewsItemClickListener and PhotoItemClickListener can start activities
     * from it.
     */
    Activity activity;
    /**
     * Both like icons are loaded once per adapter and shared by all rows; getView picks one by the
     * status's support flag.
     */
    Drawable likedIcon;
    Drawable unlikedIcon;

    public CommunityNewsAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
        likedIcon = activity.getResources().getDrawable(R.drawable.like_o_icon);
        likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
        unlikedIcon = activity.getResources().getDrawable(R.drawable.like_icon);
        unlikedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
    }

    public CommunityNewsAdapter(Activity activity, List<Status> statuses) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.statuses = statuses;
        likedIcon = activity.getResources().getDrawable(R.drawable.like_o_icon);
        likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
        unlikedIcon = activity.getResources().getDrawable(R.drawable.like_icon);
        unlikedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
    }

    /**
     * Replaces the backing list reference and asks attached views to rebind; later changes made to
     * the passed list show only after another notifyDataSetChanged.
     */
    public void setData(List<Status> statuses) {
        this.statuses = statuses;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // Caps the row count at nine: 12 statuses give 9 rows and 5 give 5, so entries past the
        // ninth are never bound.
        if (statuses.size() <= 9) {
            count = statuses.size();
        } else {
            count = 9;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Status; code needing the entry must read
        // statuses directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views on the row's tag so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView time, content, likedPeople, likedMore, location;
        ImageView likeIcon, locationIcon;
        NoScrollGridView picGrid;
        TextView day;
        TextView month;
        View likeView;
        View divider;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Status status = statuses.get(position);
        // A recycled view without a tag is treated as new and re-inflated, since its holder cannot
        // be recovered.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_personal_news, null);
            holder.picGrid = (NoScrollGridView) convertView.findViewById(R.id.gv_list_pics);
            holder.likeView = convertView.findViewById(R.id.v_like);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.imagelike);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.likedPeople = (TextView) convertView.findViewById(R.id.tv_liked_people);
            holder.likedMore = (TextView) convertView.findViewById(R.id.tv_liked_more);
            holder.divider = convertView.findViewById(R.id.imageView3);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.imageView);
            holder.location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.month = (TextView) convertView.findViewById(R.id.tv_month);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The same create time is formatted three ways: a month-day hour-minute stamp, the bare
        // day of month, and the month number with a month suffix.
        holder.time.setText(DateTimeHelper.getDateFormat(status.getCreateTime(), "MM-dd HH:mm"));

        holder.day.setText(DateTimeHelper.getDateFormat(status.getCreateTime(), "d"));
        holder.month.setText(DateTimeHelper.getDateFormat(status.getCreateTime(), "M月"));


        holder.content.setText(CryptoUtil.convertNormalStringToSpannableString(activity, status.getContent(), true));
        if (status.isSupportstatus()) {
            holder.likeIcon.setImageDrawable(likedIcon);
        } else {
            holder.likeIcon.setImageDrawable(unlikedIcon);
        }
        // Location shows only for a non-empty address, and only the text before the first newline,
        // so "A\nB" shows "A"; INVISIBLE rather than GONE keeps the layout's space.
        if (!"".equals(status.getPushAddress()) && status.getPushAddress() != null) {
            holder.location.setVisibility(View.VISIBLE);
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.location.setText(status.getPushAddress().split("\\n")[0]);
            holder.location.setOnClickListener(new LocationClickListener(this));
        } else {
            holder.location.setVisibility(View.INVISIBLE);
            holder.locationIcon.setVisibility(View.INVISIBLE);
        }
        bindLikedPeople(status, holder);
        // Listeners are recreated on each bind so a recycled row acts on its current Status, not
        // the one it showed before.
        holder.likeView.setOnClickListener(new CommunityNewsLikeClickListener(this, status, position, holder));
        List<Photo4Community> photos = status.getPhotoList();
        // A null or empty photo list hides the grid with GONE.
        if (photos != null && photos.size() != 0) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.picGrid.setAdapter(new CommunityNewsPhotoGridAdapter(this, activity,
                    R.layout.item_grid_view, photos, photos));
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        /**
         * 查看图片
         */
        List pics = new ArrayList();
        // Builds plain Photo objects carrying only each source for the picture viewer; a null
        // photo list leaves pics empty.
        for (int j = 0; photos != null && j < photos.size(); j++) {
            Photo p = new Photo();
            p.setPhotoSrc(photos.get(j).getPhotoSrc());
            pics.add(p);
        }

        holder.picGrid.setOnItemClickListener(new PhotoItemClickListener(this, pics));
        convertView.setOnClickListener(new NewsItemClickListener(this, status));
        holder.likedPeople.setOnClickListener(new CommunityNewsLikedPeopleClickListener(this, status));

        return convertView;
    }

    /**
     * Fills the liked-people line from the nickname list, joining names with the separator and
     * dropping the trailing one via substring. With no names, the names, suffix and divider are
     * hidden. With one or two names, such as A and B, the text is "A、B" with a fixed suffix. With
     * three or more, only the first three are joined, followed by "  ...", and the suffix shows
     * getSupportNum, which may differ from the list size.
     */
    final void bindLikedPeople(Status status, ViewHolder holder) {
        List<User> likedList = status.getNicknameList();
        String names = "";
        if (likedList.size() == 0) {
            holder.likedPeople.setText("");
            holder.likedPeople.setVisibility(View.GONE);
            holder.likedMore.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else if (likedList.size() < 3) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.likedMore.setVisibility(View.VISIBLE);
            holder.likedPeople.setVisibility(View.VISIBLE);
            for (User usr : likedList) {
                names += usr.getNickName() + "、";
            }
            holder.likedPeople.setText(names.substring(0, names.length() - 1));
            holder.likedMore.setText("赞过");
        } else if (likedList.size() >= 3) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.likedPeople.setVisibility(View.VISIBLE);
            holder.likedMore.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                names += likedList.get(i).getNickName() + "、";
            }
            holder.likedPeople.setText(names.substring(0, names.length() - 1) + "  ...");
            holder.likedMore.setText(status.getSupportNum() + "个人赞过");
        }
    }
}
