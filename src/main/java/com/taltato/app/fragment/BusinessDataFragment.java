/*
 * Shows a seller's profile page with three sections: the seller details, the newest event the
 * seller published and the seller's latest dynamic post. newInstance stores the User in the
 * arguments, and onCreate reads it back. onCreateView binds the views, fills the seller details
 * and requests the event list. onResume requests the dynamics and registers a local broadcast
 * receiver; when that receiver fires, it swaps in a new User and refreshes all three sections. The
 * static accessors give the response handlers and click listeners access to private state: the
 * user, activityList and statusList fields and the bound views.
 */
package com.taltato.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.BusinessEventActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterNewsActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Photo4Community;
import com.taltato.app.entity.Status;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BusinessDataHandler;
import unnamed.BusinessDataResponseHandler;
import unnamed.BusinessItemClickListener;
import unnamed.CryptoUtil;
import unnamed.BusinessEventFocusClickListener;
import unnamed.LogUtils;
import unnamed.TagViewFactory;

/**
 * Acts as its own click listener for the news row, the events row and the newest-event card, and
 * sends each one to a different activity.
 */
public class BusinessDataFragment extends Fragment implements View.OnClickListener {

    /**
     * Created and registered the first time onResume runs, so it stays null until then; onDestroy
     * unregisters it only when it is non-null.
     */
    private UserInfoReceiver receiver;
    /**
     * Filled from the arguments in onCreate and replaced by each broadcast; bindSellerInfo and
     * both request methods dereference it, so it must be set before onCreateView runs.
     */
    private User user;
    private TextView idText;
    private TextView nameText;
    private RatingBar gradeBar;
    private TextView addressText;
    private TextView phoneText;
    private TextView introText;
    private TextView noEventText;
    private RelativeLayout eventLayout;
    private LinearLayout newsLayout;
    private ImageView firstPhotoView;
    private ImageView addressIcon;
    private TextView dynamicAddressText;
    private TextView dynamicContentText;
    private RelativeLayout businessAddLayout;
    private RelativeLayout businessPhoneLayout;
    /**
     * Null until setActivityList is called; the event click handler reads its first element.
     */
    private List<ActivityList> activityList;
    /**
     * Starts empty, so calling showLatestStatus before any response arrives hides the news row
     * instead of failing.
     */
    private List<Status> statusList = new ArrayList<>();
    private TextView activityTitleText;
    private LinearLayout commentLayout;
    private TextView deadlineText;
    private TextView destinationText;
    private TextView fansCountText;
    private TextView commentCountText;
    private TextView nickNameText;
    private ImageView activityPicView;
    private ImageView userHeadView;
    private ImageView likeView;
    private ImageView commentView;
    private XCFlowLayout tagsFlowLayout;
    private RelativeLayout rl1Layout;
    private LinearLayout likeLayout;
    private TextView eventTypeText;
    private TextView fenlieImgText;

    //供请求回调与点击监听类访问的方法
    public static List setStatusList(BusinessDataFragment fragment, List statusList) {
        fragment.statusList = statusList;
        return statusList;
    }

    /**
     * Delegates to the private showLatestStatus, which reads only the first entry of statusList.
     */
    public static void refreshLatestStatus(BusinessDataFragment fragment) {
        fragment.showLatestStatus();
    }

    /**
     * Delegates to renderActivity, which fills the newest-event card from a single entry.
     */
    public static void bindLatestActivity(BusinessDataFragment fragment, ActivityList info) {
        fragment.renderActivity(info);
    }

    /**
     * Returns the current reference, which is null until setActivityList has been called.
     */
    public static List getActivityList(BusinessDataFragment fragment) {
        return fragment.activityList;
    }

    public static List setActivityList(BusinessDataFragment fragment, List activityList) {
        fragment.activityList = activityList;
        return activityList;
    }

    /**
     * Returns the bound view, which is null until onCreateView has run.
     */
    public static TextView getNoEventText(BusinessDataFragment fragment) {
        return fragment.noEventText;
    }

    /**
     * Returns the bound card layout, which is null until onCreateView has run.
     */
    public static RelativeLayout getEventLayout(BusinessDataFragment fragment) {
        return fragment.eventLayout;
    }

    @Override
    public void onClick(View v) {
        // Stays null for any view id not handled below, and in that case no activity is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_news:
                intent = new Intent(getActivity(),PersonalCenterNewsActivity.class);
                // The +"" concatenation turns the numeric user id into the string extra the target
                // activity receives.
                intent.putExtra("userId", user.getUserId()+"");
                break;
            case R.id.rl_personal_event_adun:
                intent = new Intent(getActivity(),BusinessEventActivity.class);
                intent.putExtra("userId", user.getUserId()+"");
                intent.putExtra("title", user.getNickName()+"");
                break;
            case R.id.rl_event://最新活动
                intent = new Intent(getActivity(), EventDateilNewActivity.class);
                // Both requests ask for one row, so index 0 is the newest published event.
                LogUtils.i("businessDataFragment_eventId"+activityList.get(0).getEventId());
                intent.putExtra("eventID", activityList.get(0).getEventId()+"");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    //接收商家信息变动的广播
    class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The user must be assigned first, because the three calls that follow all read it to
            // rebind the seller details and fetch fresh event and dynamic data.
            user = (User) intent.getSerializableExtra("userInfo");
            bindSellerInfo();
            requestPublishEvents();
            //刷新最新动态
            requestDynamics();
        }
    }

    /**
     * Stores the user under "param1", the same key onCreate reads, so a fragment the system
     * recreates gets the same user back.
     */
    public static BusinessDataFragment newInstance(User user) {
        BusinessDataFragment fragment = new BusinessDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", user);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Android fragments need a public no-argument constructor so the framework can recreate them;
     * the data comes from the arguments instead.
     */
    public BusinessDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, user stays null.
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_business_data, container, false);
        idText = (TextView) view.findViewById(R.id.tv_b_id);
        nameText = (TextView) view.findViewById(R.id.tv_b_name);
        gradeBar = (RatingBar) view.findViewById(R.id.rb_business);
        addressText = (TextView) view.findViewById(R.id.tv_b_add);
        phoneText = (TextView) view.findViewById(R.id.tv_b_cell);
        introText = (TextView) view.findViewById(R.id.tv_b_intro);
        noEventText = (TextView) view.findViewById(R.id.no_event);
        eventLayout = (RelativeLayout) view.findViewById(R.id.rl_event);
        newsLayout = (LinearLayout) view.findViewById(R.id.ll_news);
        firstPhotoView = (ImageView) view.findViewById(R.id.iv_photo_first);
        dynamicContentText = (TextView) view.findViewById(R.id.tv_dynamic_content);
        addressIcon = (ImageView) view.findViewById(R.id.iv_address);
        dynamicAddressText = (TextView) view.findViewById(R.id.tv_dynamic_adress);
        fenlieImgText = (TextView) view.findViewById(R.id.tv_fenlie_img);
        businessAddLayout = (RelativeLayout) view.findViewById(R.id.rl_business_add);
        businessPhoneLayout = (RelativeLayout) view.findViewById(R.id.rl_business_phone);

        activityTitleText = (TextView) view.findViewById(R.id.tv_list_activities_title);//最新活动的标题
        commentLayout = (LinearLayout) view.findViewById(R.id.ll_item_home_comment);
        deadlineText = (TextView) view.findViewById(R.id.tv_list_dead_line);//最新活动的时间或状态
        destinationText = (TextView) view.findViewById(R.id.tv_destination);//最新活动出发地
        fansCountText = (TextView) view.findViewById(R.id.tv_fans_count);//最新活动的关注数量
        commentCountText = (TextView) view.findViewById(R.id.tv_commtent_count);//最新活动的评论数量
        nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);//最新活动发起人昵称及距离
        activityPicView = (ImageView) view.findViewById(R.id.iv_activities_item_pic);//最新活动中的活动图片
        userHeadView = (ImageView) view.findViewById(R.id.iv_list_user_head);//最新活动中的发起人头像
        likeView = (ImageView) view.findViewById(R.id.iv_like);//最新活动中的喜欢按钮（分为已关注与未关注）
        commentView = (ImageView) view.findViewById(R.id.iv_comment);//最新活动中的评论按钮
        tagsFlowLayout = (XCFlowLayout) view.findViewById(R.id.tags);//最新活动标题下方的活动TAG
        rl1Layout = (RelativeLayout) view.findViewById(R.id.rl1);//最新活动的整体布局
        likeLayout = (LinearLayout) view.findViewById(R.id.ll_like);//最新活动的喜欢布局
        eventTypeText = (TextView) view.findViewById(R.id.tv_event_type);//活动类型名称
        //用户类型为5时隐藏地址和电话
        if("5".equals(user.getUserType())){
            businessAddLayout.setVisibility(View.GONE);
            businessPhoneLayout.setVisibility(View.GONE);
            view.findViewById(R.id.imageView37).setVisibility(View.GONE);
            view.findViewById(R.id.imageView36).setVisibility(View.GONE);
        }
        // These three click targets all go to this class's onClick, which tells them apart by view
        // id.
        view.findViewById(R.id.rl_personal_event_adun).setOnClickListener(this);
        eventLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);

        // Seller details are filled straight from the User, while the event comes from a network
        // request; dynamics are fetched in onResume instead, so they are reloaded each time the
        // page resumes.
        bindSellerInfo();
        //请求最新活动
        requestPublishEvents();
        return view;
    }

    /**
     * Fills the newest-event card from one ActivityList: text fields, distance band, two images,
     * the tag row, the like icon and the type and status labels. It then attaches listeners tied
     * to this entry.
     */
    private void renderActivity(final ActivityList info) {
        activityTitleText.setText(info.getEventName());
        // Sets the time text only when timeName is non-empty; the status switch further down can
        // overwrite this text.
        if(info.getTimeName()!=null&& !"".endsWith(info.getTimeName())){
            deadlineText.setText(info.getTimeName());
        }

        destinationText.setText(info.getDestination());
        // A count of zero shows the label word instead of a number; for example, 0 shows "关注" and
        // 3 shows "3".
        fansCountText.setText(info.getFocusCount()==0 ? "关注" : info.getFocusCount()+"");
        commentCountText.setText(info.getDiscussCount()==0 ? "评论" : info.getDiscussCount()+"");
        if(info.getDistance()!=null) {
            // intValue truncates before the band is chosen. For example, 799.9 becomes 799 and
            // shows "(800米以内)", and exactly 2000 falls into "(2000米以外)".
            int distance = info.getDistance().intValue();
            String range = "";
            if(distance < 500){
                range = "(500米以内)";
            }else if(distance < 800){
                range = "(800米以内)";
            }else if(distance < 2_000){
                range = "(2000米以内)";
            }else{
                range = "(2000米以外)";
            }
            nickNameText.setText(info.getNickName() + range);
        }else{
            nickNameText.setText(info.getNickName());
        }
        // The logo and head image paths are relative, so they are appended to ApiClient.baseUrl;
        // default_pic is shown while loading and if loading fails.
        Picasso.with(getActivity()).load(ApiClient.baseUrl + info.getLogoUrl())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .into(activityPicView);
        Picasso.with(getActivity()).load(ApiClient.baseUrl + info.getHeadImg())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .into(userHeadView);
        List<Tags> tags = info.getTagsList();//价格标签之后依次添加活动TAG
        // Clearing first keeps repeated renders from stacking tags on top of the previous ones.
        tagsFlowLayout.removeAllViews();
        // Exactly one price tag goes first: the adult price if it is positive, otherwise the child
        // price if it is positive, otherwise a "免费" tag in a different color.
        if(info.getAdultPrice() != null && info.getAdultPrice() > 0.0){
            tagsFlowLayout.addView(TagViewFactory.createNoIconView(getActivity(), new Tags("￥"+ CryptoUtil.isRetainDecimals(info.getAdultPrice()), "fc8744")));
        }else if(info.getChidrenPrice() != null && info.getChidrenPrice() > 0.0){
            tagsFlowLayout.addView(TagViewFactory.createNoIconView(getActivity(), new Tags("￥"+ CryptoUtil.isRetainDecimals(info.getChidrenPrice()), "fc8744")));
        }else{
            tagsFlowLayout.addView(TagViewFactory.createNoIconView(getActivity(), new Tags("免费", "ff5d5d")));
        }
        // A null tag list counts as zero entries, so only the price tag is shown.
        for (int i = 0;i < (tags == null ? 0 : tags.size());i++) {
            tagsFlowLayout.addView(TagViewFactory.createNoIconView(getActivity(), tags.get(i)));
        }
        // A focus value of "0" shows the normal icon and any other value shows the pressed one;
        // getIsFocus must not return null.
        if(info.getIsFocus().equals("0")){
            likeView.setImageResource(R.drawable.like_icon_normal);
        }else{
            likeView.setImageResource(R.drawable.like_icon_pressed);
        }

        // A missing code defaults to "0", which matches no outer case, and a missing taskStatus
        // defaults to "-2", which matches no inner case; in both cases the labels are left as they
        // were. A non-numeric string makes parseInt throw NumberFormatException.
        int pc = Integer.parseInt(info.getFatherPublicCode()==null ? "0":info.getFatherPublicCode());
        int types = Integer.parseInt(info.getTaskStatus()==null?"-2":info.getTaskStatus());
        // The outer switch picks the type label from a string resource, and the inner switch turns
        // the task status into text and a color. A status with no case in its category leaves both
        // the deadline text and its color as they were before.
        switch (pc) {
            case 1:
                eventTypeText.setText(CryptoUtil.getResString(getActivity(), R.string.event_type1));
                switch (types) {
                    case -1:
                        deadlineText.setText("活动已终止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 1:
                        deadlineText.setText("报名截止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        deadlineText.setText("即将开始");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                    case 4:
                        deadlineText.setText("报名中");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        deadlineText.setText("报名截止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                }
                break;
            // Category 2 uses task wording: status 0 means failure, 3 means in progress, and 4 and
            // 5 mean the task succeeded. There is no case for status 1.
            case 2:
                eventTypeText.setText(CryptoUtil.getResString(getActivity(), R.string.event_type2));
                switch (types) {
                    case -1:
                        deadlineText.setText("任务终止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 0:
                        deadlineText.setText("任务失败");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        deadlineText.setText("任务即将开始");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                        deadlineText.setText("任务进行中");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_0bc10f));
                        break;
                    case 4:
                        deadlineText.setText("任务成功（正在抢乐子）");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        deadlineText.setText("任务成功（乐子已抢光）");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_80));
                        break;
                }
                break;
            case 3:
                eventTypeText.setText(CryptoUtil.getResString(getActivity(), R.string.event_type3));
                switch (types) {
                    case -1:
                        deadlineText.setText("活动已终止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 1:
                        deadlineText.setText("报名截止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        deadlineText.setText("即将开始");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                    case 4:
                        deadlineText.setText("报名中");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        deadlineText.setText("报名中");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                }
                break;
            case 4:
                eventTypeText.setText(CryptoUtil.getResString(getActivity(), R.string.event_type4));
                switch (types) {
                    case -1:
                        deadlineText.setText("活动已终止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 1:
                        deadlineText.setText("报名截止");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_ff3e3e));
                        break;
                    case 2:
                        deadlineText.setText("即将开始");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_80));
                        break;
                    case 3:
                    case 4:
                        deadlineText.setText("报名中");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                    case 5:
                        deadlineText.setText("报名中");
                        deadlineText.setTextColor(getActivity().getResources().getColor(R.color.color_fc));
                        break;
                }
                break;
        }
        // New listeners are created on every render so each one holds this entry; the focus
        // listener also gets the like icon and the fans count view so it can update them.
        likeLayout.setOnClickListener(new BusinessEventFocusClickListener(this, info,likeView,fansCountText));
        rl1Layout.setOnClickListener(new BusinessItemClickListener(this, info));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking under the class's simple name; onPause ends it with the
        // same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // The null check makes sure only one receiver is registered, however many times the
        // fragment resumes.
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("BusinessDataFragmentTag");
            receiver = new UserInfoReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }
        requestDynamics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver only if onResume created one.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Fetches the first page of dynamics with one row for the current user, and passes the
     * response to a BusinessDataHandler that holds this fragment.
     */
    private void requestDynamics() {
        RequestParams params = new RequestParams();
        // The JSON is built by string concatenation with unquoted keys; only userId is quoted. For
        // example, user 42 gives {rows:1,page:1,userId:"42"}.
        params.add("json", "{rows:1,page:1,userId:\"" + user.getUserId() + "\"}");
        LogUtils.i("userId--->>>-"+user.getUserId());

        ApiClient.post(getActivity(), "client/queryDynamics", params, new BusinessDataHandler(this));
    }
    /**
     * Shows only the first status, with its first photo's thumbnail, its address and its content,
     * and hides the news row when the list is empty.
     */
    private void showLatestStatus() {
        if (statusList.size() > 0) {
            newsLayout.setVisibility(View.VISIBLE);
            Status status = statusList.get(0);
            List<Photo4Community> photoList = status.getPhotoList();
            // photoList must not be null; if it is empty, the photo view is hidden instead of
            // keeping an old image.
            if (photoList.size() > 0) {
                firstPhotoView.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(ApiClient.baseUrl + photoList.get(0).getPhotoMin()).error(R.drawable.default_pic).into(firstPhotoView);
            } else {
                firstPhotoView.setVisibility(View.GONE);
            }
            // The address text and its icon are shown or hidden together, and both are hidden when
            // the address is null or empty.
            if(status.getPushAddress()!=null&&!"".equals(status.getPushAddress())){
                dynamicAddressText.setText(status.getPushAddress());
                dynamicAddressText.setVisibility(View.VISIBLE);
                addressIcon.setVisibility(View.VISIBLE);
            }else{
                dynamicAddressText.setVisibility(View.GONE);
                addressIcon.setVisibility(View.GONE);
            }

            // The content is HTML; Html.fromHtml strips the markup to plain text, which CryptoUtil
            // then turns into a spannable string.
            dynamicContentText.setText(CryptoUtil.convertNormalStringToSpannableString(getActivity(), Html.fromHtml(status.getContent()).toString(), true));
        } else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @Description: 请求商家发布的最新活动
     */
    private void requestPublishEvents() {
        // Uses the same one-row, first-page query as requestDynamics but a different endpoint, and
        // passes the response to BusinessDataResponseHandler.
        RequestParams params = new RequestParams();
        params.add("json", "{rows:1,page:1,userId:\"" + user.getUserId() + "\"}");
        ApiClient.post(getActivity(), "client/businessPublishEventList", params, new BusinessDataResponseHandler(this));
    }

    /**
     * Writes the seller's grade, user code, address, phone and intro into the views; getSeller
     * must return a non-null object.
     */
    private void bindSellerInfo() {
        // With no grade, both the grade name and the rating bar are hidden; otherwise both are
        // shown again, which undoes an earlier hide.
        if(user.getSeller().getUserGrade()==null){
            gradeBar.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
        }else{
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(user.getSeller().getUserGrade().getGradeName());
            gradeBar.setVisibility(View.VISIBLE);
            // The grade is truncated to an int and then halved into stars; for example, 7.8
            // becomes 7 and shows 3.5 stars.
            gradeBar.setRating(user.getSeller().getUserGrade().getGrade().intValue() / 2.0F);
        }


        idText.setText(String.valueOf(user.getUserCode()));
        // A null or empty address leaves the view's text unchanged instead of clearing it; the
        // phone and intro work the same way.
        if(user.getSeller().getAddress()!=null&&!"".equals(user.getSeller().getAddress())){
            addressText.setText(user.getSeller().getAddress());
        }
        if(user.getSeller().getTelephone()!=null&&!"".equals(user.getSeller().getTelephone())){
            phoneText.setText(user.getSeller().getTelephone());
        }
        if (user.getSeller().getIntro() != null && !"".equals(user.getSeller().getIntro()))  {
            introText.setText(user.getSeller().getIntro());
        }
    }
}
