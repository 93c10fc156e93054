/*
 * Builds the pages of a calendar-style pager, one per item in the list passed to setData, which
 * also refreshes the pager. instantiateItem inflates each page on demand and fills it with the
 * item's title, date range, remaining days, place, creator, two Picasso images and up to four
 * tags. The page view it returns serves as its own key, which the pager later passes back to
 * destroyItem and isViewFromObject. The page title is the zero-padded day of the item's begin
 * date, and getTextSecond gives that same date's week name for the same position. No page state is
 * saved or restored.
 */
package com.taltato.app.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Tags;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.HomeCalendarEventClickListener;
import unnamed.TagViewFactory;
import unnamed.DateTimeHelper;
import unnamed.BasePagerAdapter;
import unnamed.SecondTextProvider;

public class HomeCalendarPagerAdapter extends BasePagerAdapter implements SecondTextProvider {
    /**
     * Null until setData is called, and getCount reports zero while it is null, so the pager asks
     * for no pages.
     */
    List<ActivityList> activities;
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Static accessor that returns the private activity held by the given adapter.
     */
    public static Activity getActivity(HomeCalendarPagerAdapter adapter) {
        return adapter.activity;
    }

    /**
     * The activity supplies the inflater for pages and the context used for Picasso, the system
     * time and tag views.
     */
    public HomeCalendarPagerAdapter(Activity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // Removes the page view that instantiateItem returned as the key for this position.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int day = DateTimeHelper.getDay(activities.get(position)
                .getBeginDate());
        // Pads single-digit days to two characters: day 7 gives "07", and day 15 gives "15".
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    @Override
    public String getTextSecond(int position) {
        // Pairs with getPageTitle for the same position, since both read the item's begin date,
        // one for the day and one for the week name.
        String week = DateTimeHelper.getWeekName(activities.get(position)
                .getBeginDate());
        return week;
    }

    @Override
    public View instantiateItem(ViewGroup viewGroup, int position) {
        ActivityList activityList = activities.get(position);
        View movies = this.inflater.inflate(
                R.layout.home_calendar_viewpager_content, viewGroup, false);
        assert (movies != null);
        ImageView ivPic = (ImageView) movies.findViewById(R.id.iv_home_c_pager_pic);
        ImageView ivUserHead = (ImageView) movies.findViewById(R.id.iv_home_c_user_head);
        TextView tvTitle = (TextView) movies.findViewById(R.id.tv_home_c_pager_item_title);
        TextView tvDeadLine = (TextView) movies.findViewById(R.id.tv_home_c_dead_line);
        TextView tvDestination = (TextView) movies.findViewById(R.id.tv_destination);
        TextView tvNickName = (TextView) movies.findViewById(R.id.tv_creator);
        RelativeLayout rlPagerItem = (RelativeLayout) movies.findViewById(R.id.rl_pager_item);
        TextView tvRemainTime = (TextView) movies.findViewById(R.id.tv_remain_time);
        LinearLayout llEventTages = (LinearLayout) movies.findViewById(R.id.event_tags);
        tvTitle.setText(activityList.getEventName());
        // A missing start time, or one equal to the hold time, shows a single month-day from the
        // hold time; otherwise the text is the start month-day, a hyphen, then the hold month-day.
        if (activityList.getStartTime() == null
                || activityList.getStartTime().equals(activityList.getHoldTime())) {
            tvDeadLine.setText(DateTimeHelper.getMonth(activityList.getHoldTime()) + "月" + DateTimeHelper.getDay(activityList.getHoldTime()) + "日");
        } else
            tvDeadLine.setText(DateTimeHelper.getMonth(activityList.getStartTime()) + "月" + DateTimeHelper.getDay(activityList.getStartTime()) + "日" + "-" + DateTimeHelper.getMonth(activityList.getHoldTime()) + "月" + DateTimeHelper.getDay(activityList.getHoldTime()) + "日");
        // For items whose father public code is "2", the countdown runs to the task end time when
        // there is no active time and a task end time exists. Every other case counts down to the
        // end date.
        if (activityList.getFatherPublicCode() != null
                && "2".equals(activityList.getFatherPublicCode())) {
            if (activityList.getActiveTime() == null
                    && activityList.getTaskEndTime() != null) {
                // Remaining days are the end time minus the system time in milliseconds. toDays
                // truncates toward zero, so 36 hours left shows 1, and 36 hours past the end shows
                // -1.
                long time = activityList.getTaskEndTime().getTime() - DateTimeHelper.getSystemTime(activity.getApplication());
                tvRemainTime.setText("任务还剩" + TimeUnit.MILLISECONDS.toDays(time) + "天结束");
            } else {
                long time = activityList.getEndDate().getTime() - DateTimeHelper.getSystemTime(activity.getApplication());
                tvRemainTime.setText("活动还剩" + TimeUnit.MILLISECONDS.toDays(time) + "天结束");
            }
        } else {
            long time = activityList.getEndDate().getTime() - DateTimeHelper.getSystemTime(activity.getApplication());
            tvRemainTime.setText("活动还剩" + TimeUnit.MILLISECONDS.toDays(time) + "天结束");
        }
        tvDestination.setText(activityList.getDestination());
        tvNickName.setText(activityList.getNickName());
        // The logo and head image paths are appended to the API base URL, and no placeholder or
        // error image is set.
        Picasso.with(activity).
                load(ApiClient.baseUrl + activityList.getLogoUrl())
                .into(ivPic);
        Picasso.with(activity).
                load(ApiClient.baseUrl + activityList.getHeadImg())
                .into(ivUserHead);
        List<Tags> tags = activityList.getTagsList();
        llEventTages.removeAllViews();
        // At most four tags are shown, because the loop breaks once the index passes 3. A
        // 12-pixel-wide empty TextView follows each of the first three, so two tags give tag,
        // spacer, tag, spacer, while with four or more the fourth tag has no spacer after it.
        for (int i = 0; i < (tags == null ? 0 : tags.size()); i++) {
            if (i > 3) break;
            llEventTages.addView(TagViewFactory.createNoIconView(activity, tags.get(i)));
            if (i < 3) {
                TextView tv = new TextView(activity);
                tv.setWidth(12);
                llEventTages.addView(tv);
            }
        }

        viewGroup.addView(movies, 0);
        // The listener gets this adapter and this page's item, so a tap on the page area acts on
        // the item shown.
        rlPagerItem.setOnClickListener(new HomeCalendarEventClickListener(this, activityList));
        return movies;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page matches its key because instantiateItem returns the page view itself as the key.
        return view.equals(obj);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no pager state, which matches the empty restoreState above.
        return null;
    }

    /**
     * Keeps the caller's list reference and tells the pager to reload its pages.
     */
    public void setData(List<ActivityList> activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

}
