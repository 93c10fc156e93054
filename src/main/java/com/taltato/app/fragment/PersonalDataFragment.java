/*
 * Fills a profile page for one user from a User object. It shows the signature, user code, type-1
 * tags in a flow layout, interests, work and school details, hometown, birthday and intro, plus
 * account-binding icons when the profile is the viewer's own. The latest status is fetched
 * separately by loadDynamics, whose PersonalDataResponseHandler is given this fragment; the static
 * setStatuses and refreshDynamic let outside code hand in results and redraw that section. Each
 * onResume rereads the stored user for the own profile, registers a local receiver once, rebinds
 * every field and reloads the status. A PersonalDataFragmentTag broadcast carrying a User only
 * rebinds the profile fields.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.Photo4Community;
import com.taltato.app.entity.Status;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.DateTimeHelper;
import unnamed.ImageLoadCallback;
import unnamed.OpenPersonalCenterListener;
import unnamed.PersonalDataResponseHandler;
import unnamed.TagUtils;
import unnamed.TagViewFactory;
import unnamed.UserPrefs;

public class PersonalDataFragment extends Fragment {
    /**
     * Only the user's type "1" tags, chosen in bindUserInfo and drawn by showTags.
     */
    private List<Tags> tags;
    /**
     * Starts empty, so showDynamic hides the status section until a non-empty list is set through
     * setStatuses. Only the first element is ever shown.
     */
    private List<Status> statuses = new ArrayList<>();
    private User user;
    private View rootView, jobLayout, companyLayout, schoolLayout, hometownLayout, dynamicLayout, dynamicDivider;
    private TextView signView, taltatoIdView, jobView, interestsView, dislikeView, industryView, birthdayView, hometownView, companyView, schoolView,
            dynamicContentView, dynamicAddressView, introView, basicTagsView;
    private ImageView addressIcon, firstPhotoView, qqIcon, sinaIcon, emailIcon, phoneIcon, industryIcon;
    private XCFlowLayout tagFlowLayout;
    private ProgressBar progressBar;
    /**
     * True for the viewer's own profile. It makes onResume reload the user from UserPrefs, shows
     * the binding icons, and reveals the birthday even when it is not marked open.
     */
    private boolean isSelf;
    private DataReceiver receiver;

    public static User getUser(PersonalDataFragment personalDataFragment){
        return personalDataFragment.user;
    }

    /**
     * Replaces the list reference as given, with no copy. The status section changes only when
     * refreshDynamic runs showDynamic afterwards.
     */
    public static List setStatuses(PersonalDataFragment personalDataFragment, List statuses){
        personalDataFragment.statuses = statuses;

        return statuses;
    }

    public static boolean isSelf(PersonalDataFragment personalDataFragment){
        return personalDataFragment.isSelf;
    }

    /**
     * Redraws the status section from the current statuses list. It needs the views from
     * onCreateView to exist.
     */
    public static void refreshDynamic(PersonalDataFragment personalDataFragment){
        personalDataFragment.showDynamic();
    }

    public static ProgressBar getProgressBar(PersonalDataFragment personalDataFragment){
        return personalDataFragment.progressBar;
    }

    /**
     * The user travels in the arguments as a Serializable, so User must be serializable. param2
     * becomes isSelf.
     */
    public static PersonalDataFragment newInstance(User param1, boolean param2) {
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putBoolean("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isSelf = getArguments().getBoolean("param2");
            user = (User)getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_data, container, false);

        // view1 is the divider that is shown and hidden together with the status section in
        // showDynamic.
        dynamicDivider = rootView.findViewById(R.id.view1);

        addressIcon = (ImageView) rootView.findViewById(R.id.iv_address);
        signView = (TextView) rootView.findViewById(R.id.tv_sign);
        taltatoIdView = (TextView) rootView.findViewById(R.id.tv_yue_le_id);
        jobView = (TextView) rootView.findViewById(R.id.te_job);
        interestsView = (TextView) rootView.findViewById(R.id.tv_int);
        tagFlowLayout = (XCFlowLayout) rootView.findViewById(R.id.base_newtasg);
        introView = (TextView) rootView.findViewById(R.id.tv_content);

        emailIcon = (ImageView)rootView.findViewById(R.id.bind_email);
        qqIcon = (ImageView)rootView.findViewById(R.id.bind_qq);
        phoneIcon = (ImageView)rootView.findViewById(R.id.bind_phone);
        sinaIcon = (ImageView)rootView.findViewById(R.id.bind_sina);

        industryIcon = (ImageView) rootView.findViewById(R.id.iv_industry_icon);
        industryView = (TextView) rootView.findViewById(R.id.tv_industry_name);

        dislikeView = (TextView) rootView.findViewById(R.id.tv_nodislike);
        birthdayView = (TextView) rootView.findViewById(R.id.tv_shengr);
        hometownView = (TextView) rootView.findViewById(R.id.tv_hometown);
        companyView = (TextView) rootView.findViewById(R.id.tv_complate);
        schoolView = (TextView) rootView.findViewById(R.id.tv_school);
        firstPhotoView =(ImageView) rootView.findViewById(R.id.iv_photo_first);
        dynamicContentView =(TextView) rootView.findViewById(R.id.tv_dynamic_content);
        dynamicAddressView =(TextView) rootView.findViewById(R.id.tv_dynamic_adress);
        basicTagsView = (TextView) rootView.findViewById(R.id.fragement_personal_base_tasg_text);

        jobLayout = rootView.findViewById(R.id.rl_zhiy);
        companyLayout = rootView.findViewById(R.id.rl_gongs);
        schoolLayout = rootView.findViewById(R.id.rl_xuex);
        hometownLayout = rootView.findViewById(R.id.rl_gux);
        dynamicLayout = rootView.findViewById(R.id.rl_personal_dynamic);

        // Progress indicator for the status section's photo. showDynamic hides it directly when
        // there is no photo to load.
        progressBar = (ProgressBar)rootView.findViewById(R.id.pb_load_dynamic);

        // Taps on the status section are handled by an OpenPersonalCenterListener built with this
        // fragment.
        dynamicLayout.setOnClickListener(new OpenPersonalCenterListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getSimpleName());

        // For the own profile, the stored user replaces the argument object on every resume, so
        // edits saved elsewhere appear. For other users the argument object stays.
        if(isSelf) {
            user = UserPrefs.getUserInfo(getActivity());
        }

        // Registered only once, through LocalBroadcastManager, so only in-app senders reach it. It
        // is removed in onDestroy, so broadcasts are still handled while paused.
        if(receiver == null) {
            // 绑定自定义发广播标记和广播接收，注册广播接收者
            IntentFilter filter = new IntentFilter();
            filter.addAction("PersonalDataFragmentTag");
            receiver = new DataReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }

        // This runs after onCreateView has found the views. It reads user unconditionally, so user
        // must be non-null here.
        bindUserInfo();

        // 重新加载用户动态
        loadDynamics();
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    class DataReceiver extends BroadcastReceiver {

        private DataReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Swaps in the User carried under "userInfo" and rebinds the profile fields. The
            // status section is not reloaded.
            user = (User)intent.getSerializableExtra("userInfo");
            bindUserInfo();
        }
    }

    private void bindUserInfo(){
        // A blank signature leaves whatever text signView already has. getUserSign must not be
        // null because trim is called on it.
        if(!"".equals(user.getUserSign().trim())){
            signView.setText(user.getUserSign());
        }

        // Type "1" tags are collected before showTags, which reads the tags field.
        tags = TagUtils.getTagsByType(user.getTagsList(), new String[]{"1"});
        showTags();

        taltatoIdView.setText(String.valueOf(user.getUserCode()));

        // The binding icons are set only for the own profile; for other users they keep the images
        // from the layout.
        if(isSelf){
            showBindIcons();
        }
        // 显示工作信息
        if(user.getEmployee() != null) {
            showIndustry();
        }

        // Types "2" and "5" are merged into one line joined by "、". For example, tags named A and
        // B give "A、B". With none, interestsView keeps its previous text.
        List<Tags> interests = TagUtils.getTagsByType(user.getTagsList(), new String[]{"2", "5"});
        List<String> interestsTags = new ArrayList<>();

        for(Tags tag : interests){
            interestsTags.add(tag.getTagsName());
        }

        if(interestsTags.size() > 0){
            interestsView.setText(TextUtils.join("、", interestsTags.toArray()));
        }

        if(user.getEmployee() != null) {
            // Dislike, birthday and intro only overwrite their views when a value exists, so
            // missing values leave the old text. Company, school and hometown instead hide their
            // whole row.
            if (user.getEmployee().getDislike() != null && !"".equals(user.getEmployee().getDislike())) {
                dislikeView.setText(user.getEmployee().getDislike());
            }

            if (user.getEmployee().getCompanyName() != null && !"".equals(user.getEmployee().getCompanyName())) {
                companyView.setText(user.getEmployee().getCompanyName());
                companyLayout.setVisibility(View.VISIBLE);
            } else {
                companyLayout.setVisibility(View.GONE);
            }

            if (user.getEmployee().getSchool() != null && !"".equals(user.getEmployee().getSchool())) {
                schoolView.setText(user.getEmployee().getSchool());
                schoolLayout.setVisibility(View.VISIBLE);
            } else {
                schoolLayout.setVisibility(View.GONE);
            }

            if (user.getEmployee().getHomeTown() != null && !"".equals(user.getEmployee().getHomeTown())) {
                // The province and city characters become spaces and the others are dropped. For
                // example, "广东省广州市" becomes "广东 广州 ", with a trailing space.
                String hometown = user.getEmployee().getHomeTown()
                        .replace("省", " ")
                        .replace("市", " ")
                        .replace("空", "")
                        .replace("辖区", "")
                        .replace("县", "");

                hometownView.setText(hometown);
                hometownLayout.setVisibility(View.VISIBLE);
            } else {
                hometownLayout.setVisibility(View.GONE);
            }

            // The birthday shows when the user has made it open or when this is the own profile;
            // it is formatted with the pattern yyyy-MM-dd.
            if (user.getEmployee().getBirth() != null && (user.getEmployee().isBirthIsOpen() || isSelf)) {
                birthdayView.setText(DateTimeHelper.getDateFormat(user.getEmployee().getBirth(), "yyyy-MM-dd"));
            }

            if (user.getEmployee().getIntro() != null && !"".equals(user.getEmployee().getIntro())) {
                introView.setText(user.getEmployee().getIntro());
            }
        }
    }

    private void loadDynamics(){
        RequestParams params = new RequestParams();
        // Asks for one row of page 1 for this user's id. The JSON keys here are not quoted.
        params.add("json", "{rows:1,page:1,userId:\"" + user.getUserId() + "\"}");

        ApiClient.post(getActivity(), "client/queryDynamics", params, new PersonalDataResponseHandler(this));
    }

    private void showDynamic(){
        // Only the newest entry, at index 0, is displayed. An empty list hides both the section
        // and its divider.
        if(statuses.size() > 0){
            dynamicDivider.setVisibility(View.VISIBLE);
            dynamicLayout.setVisibility(View.VISIBLE);

            Status st=statuses.get(0);
            List<Photo4Community> photos=st.getPhotoList();
            // The first photo's small version (getPhotoMin) is loaded from ApiClient.baseUrl plus
            // its path. Picasso shows default_pic on error and reports to an ImageLoadCallback
            // holding this fragment.
            if (photos.size() > 0) {
                firstPhotoView.setVisibility(View.VISIBLE);

                Picasso
                        .with(getActivity())
                        .load(ApiClient.baseUrl + photos.get(0).getPhotoMin())
                        .error(R.drawable.default_pic)
                        .into(firstPhotoView, new ImageLoadCallback(this));
            } else {
                // No image request is made on this path, so the progress bar is hidden here.
                progressBar.setVisibility(View.GONE);

                firstPhotoView.setVisibility(View.GONE);
            }

            // The address text and its icon are shown or hidden together.
            if (st.getPushAddress() != null && !"".equals(st.getPushAddress())) {
                dynamicAddressView.setText(st.getPushAddress());
                dynamicAddressView.setVisibility(View.VISIBLE);
                addressIcon.setVisibility(View.VISIBLE);
            } else {
                dynamicAddressView.setVisibility(View.GONE);
                addressIcon.setVisibility(View.GONE);
            }

            // Html.fromHtml(...).toString() reduces the stored content to plain text before it is
            // converted into the spannable shown in the view.
            dynamicContentView.setText(CryptoUtil.convertNormalStringToSpannableString(getActivity(), Html.fromHtml(st.getContent()).toString(), true));
        } else {
            dynamicDivider.setVisibility(View.GONE);
            dynamicLayout.setVisibility(View.GONE);
        }
    }

    private void showIndustry(){
        // The caller has already checked getEmployee for null. An empty or null industry hides the
        // whole job row.
        if (user.getEmployee().getIndustry() != null && !"".equals(user.getEmployee().getIndustry())) {
            int icon;
            int industryType;
            try {
                // A non-numeric industry value becomes -1 and falls to the default branch.
                industryType = Integer.parseInt(user.getEmployee().getIndustry());
            } catch (NumberFormatException e) {
                industryType = -1;
            }
            // Codes 0 to 12 each set an icon and a label. For example, "4" shows job_icon_4 with
            // the finance label. Code 0 uses job_icon_12 and code 12 uses job_icon_13.
            switch (industryType) {
                case 1:
                    icon = R.drawable.job_icon_1;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("计算机/互联网/通信");

                    break;

                case 2:
                    icon = R.drawable.job_icon_2;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("生成/工艺/制造");

                    break;

                case 3:
                    icon = R.drawable.job_icon_3;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("商业/服务业/个体经营");

                    break;

                case 4:
                    icon = R.drawable.job_icon_4;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("金融/银行/投资/保险");

                    break;

                case 5:
                    icon = R.drawable.job_icon_5;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("文化/广告/传媒");

                    break;

                case 6:
                    icon = R.drawable.job_icon_6;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("娱乐/艺术/表演");

                    break;

                case 7:
                    icon = R.drawable.job_icon_7;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("医疗/护理/制药");

                    break;

                case 8:
                    icon = R.drawable.job_icon_8;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("教育/培训");

                    break;

                case 9:
                    icon = R.drawable.job_icon_9;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("律师/法务");

                    break;

                case 10:
                    icon = R.drawable.job_icon_10;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("公务员/事业单位");

                    break;

                case 11:
                    icon = R.drawable.job_icon_11;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("学生");

                    break;

                case 12:
                    icon = R.drawable.job_icon_13;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("房产/建筑");

                    break;

                case 0:
                    icon = R.drawable.job_icon_12;
                    Picasso.with(getActivity()).load(icon).into(industryIcon);
                    industryIcon.setVisibility(View.VISIBLE);
                    industryView.setText("其它");

                    break;
                // For an unknown code, such as -1 or 13, only the prompt label is set; the icon
                // keeps its current image and visibility.
                default:
                    industryView.setText("请选择职业");
            }

            // The duty name line is independent of the industry code and hides itself when empty.
            if (user.getEmployee().getDutyName() != null && !"".equals(user.getEmployee().getDutyName())) {
                jobView.setText(user.getEmployee().getDutyName());
                jobView.setVisibility(View.VISIBLE);
            } else {
                jobView.setVisibility(View.GONE);
            }

            // The job row appears whenever the industry string is non-empty, even when its code is
            // not recognised.
            jobLayout.setVisibility(View.VISIBLE);
        } else {
            jobLayout.setVisibility(View.GONE);
        }
    }

    private void showBindIcons(){
        // Each binding icon uses its "_a" drawable when the account is linked and "_b" otherwise.
        // QQ counts as linked when an openid is present.
        int qqres = com.taltato.app.R.drawable.qq_icon_b;
        if(user.getOpenid()!=null && !"".equals(user.getOpenid())){
            qqres = com.taltato.app.R.drawable.qq_icon_a;
        }
        qqIcon.setImageDrawable(getResources().getDrawable(qqres));

        int sinares = com.taltato.app.R.drawable.sina_icon_b;
        // Sina counts as linked when appSecret is non-empty.
        if(user.getAppSecret()!=null && !"".equals(user.getAppSecret())){
            sinares = com.taltato.app.R.drawable.sina_icon_a;
        }
        sinaIcon.setImageDrawable(getResources().getDrawable(sinares));

        int phoneres = com.taltato.app.R.drawable.phone_icon_b;
        // The phone check needs both an employee and a non-empty mobile, so a user with no
        // employee shows the "_b" icon.
        if(user.getEmployee() != null && user.getEmployee().getMobile()!=null && !"".equals(user.getEmployee().getMobile())){
            phoneres = com.taltato.app.R.drawable.phone_icon_a;
        }
        phoneIcon.setImageDrawable(getResources().getDrawable(phoneres));

        int emailres = com.taltato.app.R.drawable.email_icon_b;

        // emailBinding is a Boolean; the null check stops unboxing from throwing, and null counts
        // as not bound.
        if(user.getEmployee() != null && user.getEmployee().getEmailBinding() != null && user.getEmployee().getEmailBinding()) {
            emailres = com.taltato.app.R.drawable.email_icon_a;
        }
        emailIcon.setImageDrawable(getResources().getDrawable(emailres));
    }

    private void showTags(){
        CryptoUtil.clearHtmlValue();

        // The old tag views are cleared first, because this runs on every resume and broadcast and
        // would otherwise stack duplicates.
        tagFlowLayout.removeAllViews();

        // With no tags, the placeholder text is shown, the flow layout is hidden, and the method
        // returns early.
        if(tags==null || tags.size() <= 0){
            basicTagsView.setVisibility(View.VISIBLE);
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }

        tagFlowLayout.setVisibility(View.VISIBLE);

        for(int i=0;i<tags.size();i++){
            // One view is built per tag, in list order, and the index is passed to TagViewFactory.
            View itemView = TagViewFactory.createView(getActivity(), tags.get(i), i, false, null);
            tagFlowLayout.addView(itemView);
        }
    }
}
