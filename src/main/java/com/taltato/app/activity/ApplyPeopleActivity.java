/*
 * Paged list of users tied to an event, each row showing avatar, nickname, signature, age and sex
 * badge, a status badge and tags. getData posts the eventId with the current page and 10 rows to
 * client/findFocussAndEventEnrollUser, handing the reply to ApplyPeopleResponseHandler along with
 * this activity. Pull-to-refresh restarts at page 1, and load-more advances while pages remain.
 * The static accessors expose the list view, users, adapter, page and totalPages, and let outside
 * code replace users, adapter and totalPages. PeopleAdapter draws each row from the user's fields
 * and marks the boundary between ret 2 and ret 1 rows.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.ApplyPeopleBackListener;
import unnamed.ApplyPeopleItemClickListener;
import unnamed.ApplyPeopleResponseHandler;
import unnamed.BaseListAdapter;
import unnamed.CryptoUtil;
import unnamed.RoundedTransformation;
import unnamed.TagViewFactory;

public class ApplyPeopleActivity extends BaseActivity implements XListView.IXListViewListener {

    private JazzyListView listView;

    private List<User> users = new ArrayList<User>();

    private PeopleAdapter peopleAdapter;

    private String eventId = "";

    /**
     * 1-based page number sent with each request; onRefresh resets it to 1.
     */
    private int page = 1;

    /**
     * Starts at 0, so load-more does nothing until setTotalPages stores a count.
     */
    private int totalPages = 0;

    private TextView titleView;

    public static int setTotalPages(ApplyPeopleActivity activity, int totalPages) {
        activity.totalPages = totalPages;
        return totalPages;
    }

    public static PeopleAdapter setPeopleAdapter(ApplyPeopleActivity activity, PeopleAdapter peopleAdapter) {
        activity.peopleAdapter = peopleAdapter;
        return peopleAdapter;
    }

    public static List<User> getUsers(ApplyPeopleActivity activity) {
        return activity.users;
    }

    public static List<User> setUsers(ApplyPeopleActivity activity, List<User> users) {
        activity.users = users;
        return users;
    }

    public static JazzyListView getListView(ApplyPeopleActivity activity) {
        return activity.listView;
    }

    public static int getPage(ApplyPeopleActivity activity) {
        return activity.page;
    }

    public static PeopleAdapter getPeopleAdapter(ApplyPeopleActivity activity) {
        return activity.peopleAdapter;
    }

    public static int getTotalPages(ApplyPeopleActivity activity) {
        return activity.totalPages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_people);
        // Requires intent extras, and the eventId string is inserted into the request JSON as it
        // stands.
        eventId = getIntent().getExtras().getString("eventId");
        listView = (JazzyListView) findViewById(R.id.lv_people);
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        String titleName = getIntent().getStringExtra("titleName");
        if (titleName != null) {
            titleView.setText(titleName);
        }

        // Pull-to-load starts disabled, while pull-to-refresh is on from the first screen.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        AnimationHelper.startAnimation((ImageView) findViewById(R.id.iv_pageload));

        getData();
        findViewById(R.id.iv_back).setOnClickListener(new ApplyPeopleBackListener(this));
        listView.setOnItemClickListener(new ApplyPeopleItemClickListener(this));
    }

    public void getData() {

        RequestParams params = new RequestParams();
        // For eventId 7 on page 2 this sends {eventId:7,rows:10,page:2}.
        params.add("json", "{eventId:" + eventId + ",rows:10" + ",page:" + page + "}");

        ApiClient.post(getApplicationContext(), "client/findFocussAndEventEnrollUser", params, new ApplyPeopleResponseHandler(
                this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // With page 2 and totalPages 3, one more call fetches page 3; at page 3 the call is
        // ignored.
        if (page < totalPages) {
            page++;
            getData();
        }
    }

    /**
     * Binds one row per User from items. Every view is set on each call because the ListView
     * reuses row views.
     */
    public class PeopleAdapter extends BaseListAdapter<User> {

        public PeopleAdapter(Context mContext, int layoutId, List<User> items) {
            super(mContext, layoutId, items);
        }

        @Override
        public View getItemView(int position, View convertView, BaseListAdapter<User>.ItemViewHolder viewHolder) {
            User user = items.get(position);

            ImageView iv_pic = (ImageView) viewHolder.getView(R.id.iv_pic);
            ImageView iv_type = (ImageView) viewHolder.getView(R.id.iv_type);

            TextView tv_nick_name = (TextView) viewHolder.getView(R.id.tv_nick_name);
            TextView tv_sign = (TextView) viewHolder.getView(R.id.tv_sign);
            TextView tv_age = (TextView) viewHolder.getView(R.id.tv_age);
            ImageView tv_sex = (ImageView) viewHolder.getView(R.id.tv_sex);
            RelativeLayout rl_sex_bg = (RelativeLayout) viewHolder.getView(R.id.rl_sex_bg);
            XCFlowLayout ll_nameplates = (XCFlowLayout) viewHolder.getView(R.id.ll_nameplates);

            View view = viewHolder.getView(R.id.view);

            // The divider shows only when the first item has ret 2 and this row is a ret 1 row
            // right after a ret 2 row; for rets 2,2,1,1 it appears at position 2 only. The code
            // never reads position - 1 at position 0, since that item's ret is 2.
            if (items.get(0).getRet() == 2) {
                if (1 == items.get(position).getRet()) {
                    if (2 == items.get(position - 1).getRet()) {
                        viewHolder.getView(R.id.line_apple_fen).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getView(R.id.line_apple_fen).setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.getView(R.id.line_apple_fen).setVisibility(View.GONE);
                }

            } else {
                viewHolder.getView(R.id.line_apple_fen).setVisibility(View.GONE);
            }

            tv_nick_name.setText(CryptoUtil.getNickName(user.getNickName(), 8));

            // Cleared first so a reused row keeps no old signature. It is set only for a non-null
            // sign that is not blank after trimming.
            tv_sign.setText("");
            if (items.get(position).getUserSign() != null && !"".equals(items.get(position).getUserSign())) {
                if (!"".equals(user.getUserSign().trim())) {
                    tv_sign.setText(user.getUserSign());
                }
            }

            // The age and sex badge need an employee with age above 0. Sex "1" gets the male
            // drawables and any other value the female ones; without an age both backgrounds are
            // cleared with 0.
            if (items.get(position).getEmployee() != null && items.get(position).getEmployee().getAge() > 0) {
                tv_age.setText(String.valueOf(user.getEmployee().getAge()));

                if ("1".equals(user.getEmployee().getSex())) {
                    rl_sex_bg.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
                    tv_sex.setBackgroundResource(R.drawable.male_icon);
                } else {
                    rl_sex_bg.setBackgroundResource(R.drawable.bg_na_f96a96_2);
                    tv_sex.setBackgroundResource(R.drawable.female_icon);
                }
            } else {
                tv_age.setText("");
                rl_sex_bg.setBackgroundResource(0);
                tv_sex.setBackgroundResource(0);
            }

            // ret 1 and ret 2 each get their own rounded status badge; other values hide it.
            if (1 == user.getRet()) {
                Picasso.with(ApplyPeopleActivity.this).load(R.drawable.yet_apply)
                        .transform(new RoundedTransformation(6, 0)).into(iv_type);
                iv_type.setVisibility(View.VISIBLE);
            } else if (2 == user.getRet()) {
                Picasso.with(ApplyPeopleActivity.this).load(R.drawable.yet_apply_xingyun)
                        .transform(new RoundedTransformation(6, 0)).into(iv_type);
                iv_type.setVisibility(View.VISIBLE);
            } else {
                iv_type.setVisibility(View.GONE);
            }

            if (user.getPhoto() != null) {
                if (user.getPhoto().getPhotoMid() == null) {
                    Picasso.with(ApplyPeopleActivity.this).load(R.drawable.moren_head).into(iv_pic);
                } else {
                    if (user.getPhoto().getPhotoMid().contains("http://") || user.getPhoto().getPhotoMid().contains("https://")) {
                        Picasso.with(ApplyPeopleActivity.this).load(user.getPhoto().getPhotoMid())
                                .placeholder(R.drawable.moren_head).error(R.drawable.moren_head).fit().centerCrop()
                                .transform(new RoundedTransformation(6, 0)).into(iv_pic);
                    } else {
                        Picasso.with(ApplyPeopleActivity.this).load(ApiClient.baseUrl + user.getPhoto().getPhotoMid())
                                .placeholder(R.drawable.moren_head).error(R.drawable.moren_head).fit().centerCrop()
                                .transform(new RoundedTransformation(6, 0)).into(iv_pic);

                    }
                }
            } else {
                Picasso.with(ApplyPeopleActivity.this).load(R.drawable.moren_head).into(iv_pic);
            }

            // Old tag views are removed first so a reused row doesn't keep the previous user's
            // tags; one view per tag is then added with its index.
            ll_nameplates.removeAllViews();
            if (user.getTagsList() != null && user.getTagsList().size() > 0) {
                CryptoUtil.clearHtmlValue();
                for (int i = 0; i < user.getTagsList().size(); i++) {
                    View v = TagViewFactory.createView(ApplyPeopleActivity.this.getApplicationContext(), user.getTagsList().get(i), i, false, null);
                    ll_nameplates.addView(v);
                }
                ll_nameplates.setVisibility(View.VISIBLE);
            } else {
                ll_nameplates.setVisibility(View.GONE);
            }

            // The last row's separator is made invisible, keeping its space, while all others show
            // it.
            if (position == items.size() - 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
