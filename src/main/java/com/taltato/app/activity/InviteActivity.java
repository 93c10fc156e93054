/*
 * Lets the user pick friends and followed users to invite to an event, then sends the invitation.
 * Two request handlers fill the friend and followed lists. An event-detail request runs only when
 * the intent carries no serialized event. selectedUsers, keyed by user id, is the shared
 * selection: row checkboxes, results from the search screen and submit all read or change it, and
 * checkedCountView shows its size. On submit, each chosen user gets a local roster entry and an
 * outgoing message row before the invite request is posted.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.MsgType;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.entity.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.FriendCheckClickListener;
import unnamed.InviteAllFriendsResponseHandler;
import unnamed.InviteFriendsResponseHandler;
import unnamed.InviteEventDetailResponseHandler;
import unnamed.InviteSubmitResponseHandler;
import unnamed.RoundedTransformation;
import unnamed.DialogUtils;
import unnamed.UserPrefs;
import unnamed.XmppConnection;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup radioGroup;
    private ListView friendsListView, attentionsListView;
    private UserListAdapter friendAdapter, attentionAdapter;
    private List<User> friendList, attentionList;
    private TextView checkedCountView;

    /**
     * Keyed by user id, so a user reached from both lists or from search is counted once. HashMap
     * iteration order decides the order of ids sent and passed to search.
     */
    private Map<Long, User> selectedUsers = new HashMap<Long, User>();

    /**
     * Sent as the nickName filter of both list requests; nothing in this class changes it from
     * empty.
     */
    private String nickName = "";

    /**
     * Either the serialized event from the intent, or whatever setEventDetail stores later; submit
     * does nothing while it is null.
     */
    private ActivityList eventDetail;
    private String eventId = "";

    /**
     * These static getters and setters expose private state to outside code holding an instance.
     * friendList, attentionList and their adapters are assigned only through these setters.
     */
    public static Map<Long, User> getSelectedUsers(InviteActivity activity) {
        return activity.selectedUsers;
    }

    public static TextView getCheckedCountView(InviteActivity activity) {
        return activity.checkedCountView;
    }

    public static RadioGroup getRadioGroup(InviteActivity activity) {
        return activity.radioGroup;
    }

    public static ListView getFriendsListView(InviteActivity activity) {
        return activity.friendsListView;
    }

    public static ListView getAttentionsListView(InviteActivity activity) {
        return activity.attentionsListView;
    }

    public static List<User> getFriendList(InviteActivity activity) {
        return activity.friendList;
    }

    public static void setFriendList(InviteActivity activity, List<User> friendList) {
        activity.friendList = friendList;
    }

    public static List<User> getAttentionList(InviteActivity activity) {
        return activity.attentionList;
    }

    public static void setAttentionList(InviteActivity activity, List<User> attentionList) {
        activity.attentionList = attentionList;
    }

    public static UserListAdapter getFriendAdapter(InviteActivity activity) {
        return activity.friendAdapter;
    }

    public static void setFriendAdapter(InviteActivity activity, UserListAdapter adapter) {
        activity.friendAdapter = adapter;
    }

    public static UserListAdapter getAttentionAdapter(InviteActivity activity) {
        return activity.attentionAdapter;
    }

    public static void setAttentionAdapter(InviteActivity activity, UserListAdapter adapter) {
        activity.attentionAdapter = adapter;
    }

    public static void setEventDetail(InviteActivity activity, ActivityList eventDetail) {
        activity.eventDetail = eventDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_city_contact);
        // initViews runs first, so the list views and count view exist before any request is sent.
        initViews();
        loadData();
    }

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        friendsListView = (ListView) findViewById(R.id.lv_friends);
        attentionsListView = (ListView) findViewById(R.id.lv_attentions);
        checkedCountView = (TextView) findViewById(R.id.tv_checked_count);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
    }

    private void loadData() {
        getFriends();
        getAttentions();

        // Requires intent extras; a missing Bundle throws here. eventId is reused by submit.
        eventId = getIntent().getExtras().getString("eventId");
        eventDetail = (ActivityList) getIntent().getSerializableExtra("eventJSON");
        if (eventDetail == null) {
            RequestParams params = new RequestParams();
            // The id goes unquoted after an unquoted key, e.g. eventId 42 gives {eventId:42}.
            params.add("json", "{eventId:" + eventId + "}");
            ApiClient.post(getApplicationContext(), "client/eventDetail", params, new InviteEventDetailResponseHandler(this));
        }
    }

    public void getFriends() {
        RequestParams params = new RequestParams();
        // Asks for up to 1000 users on a single page, so the list is not paged, e.g.
        // {"rows":1000,"page":1,"nickName":""}.
        String json = "{\"rows\":1000,\"page\":1,\"nickName\":\"" + nickName + "\"}";
        params.add("json", json);
        ApiClient.post(getApplicationContext(), "client/myFriendsList", params, new InviteFriendsResponseHandler(this));
    }

    public void getAttentions() {
        RequestParams params = new RequestParams();
        String json = "{\"rows\":1000,\"page\":1,\"nickName\":\"" + nickName + "\"}";
        params.add("json", json);
        // Same body as getFriends, but for the followed-users list, with its own handler.
        ApiClient.post(getApplicationContext(), "client/myFocusUserList", params, new InviteAllFriendsResponseHandler(this));
    }

    /**
     * 发起邀请
     */
    public void submit() {
        // With nothing selected, a toast asks the user to choose friends to invite, and nothing is
        // sent.
        if (selectedUsers.size() == 0) {
            DialogUtils.showToast(this, "请选择你要邀请的好友");
            return;
        }
        // buildInviteJson reads the event's fields, so submit quietly stops while the event detail
        // is unknown.
        if (eventDetail == null) {
            return;
        }
        RequestParams params = new RequestParams();
        StringBuffer buff = new StringBuffer();
        buff.append("[");
        // Each user is stored locally before the request is posted, so roster and message rows are
        // written whatever the server answers.
        Iterator<Map.Entry<Long, User>> iter = selectedUsers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, User> entry = iter.next();
            User val = entry.getValue();
            saveInviteMessage(val);
            buff.append(val.getUserId());
            // Commas go only between ids, so users 5 and 9 give [5,9] and a single user gives [5].
            if (iter.hasNext()) {
                buff.append(",");
            }
        }
        buff.append("]");
        // Keys stay unquoted here too, e.g. {beinInviteUserIdList:[5,9],eventId:42}.
        String json = "{beinInviteUserIdList:" + buff + ",eventId:" + eventId + "}";
        params.add("json", json);
        ApiClient.post(getApplicationContext(), "client/createEventInvite", params, new InviteSubmitResponseHandler(this));
    }

    private void saveInviteMessage(User user) {
        User loginUser = UserPrefs.getUserInfo(this);
        // saveRoster runs first; for a new chat partner it also creates the message table.
        saveRoster(loginUser, user);
        Message message = new Message();
        // Marked read because it is the signed-in user's own outgoing message.
        message.setHasRead(true);
        // Addresses are the user name plus @ and XmppConnection.DOMAIN, the same form saveRoster
        // stores as userName.
        message.setMsgTo(user.getUserName() + "@" + XmppConnection.DOMAIN);
        message.setMsgDate(new Date());
        // The content is the invite JSON, so the stored message carries the event name, image,
        // price and ids.
        String msgContent = buildInviteJson(eventDetail, user.getUserId());
        message.setMsgContent(msgContent.trim());
        message.setMsgFrom(loginUser.getUserName() + "@" + XmppConnection.DOMAIN);
        message.setChatUser(user.getUserName() + "@" + XmppConnection.DOMAIN);
        message.setSendState(0);
        message.setMsgType(MsgType.OUT.name());
        message.setLoginUserId(loginUser.getUserId());
        message.setTarget("1");
        message.setContentType(4);
        // One message table per chat partner, named from the user name without the domain.
        String tableName = "Messages_" + user.getUserName();
        DBHelper helper = new DBHelper(InviteActivity.this);
        try {
            // Any exception from creating the table is swallowed, and the finally block saves the
            // message either way.
            DBHelper.createMessageTable(helper.getWritableDatabase(), tableName);

        } catch (Exception e) {
        } finally {
            DBHelper.saveMessage(message, helper.getWritableDatabase(), tableName);
        }
    }

    private String buildInviteJson(ActivityList detail, long userId) {
        User loginUser = UserPrefs.getUserInfo(this);
        EventInvite invite = new EventInvite();
        invite.setUserName(loginUser.getUserName());
        invite.setTemplateName(detail.getEventName());

        // The price stays empty when it is null or not above zero. For example, 0.0 gives "",
        // while 58.5 is sent in its toString form.
        String adultPrice = "";
        if (detail.getAdultPrice() == null) {
            adultPrice = "";
        } else if (detail.getAdultPrice().doubleValue() > 0.0) {
            adultPrice = detail.getAdultPrice().toString();
        }
        invite.setAdultPrice(adultPrice);
        invite.setTemplateImage(detail.getLogoUrl());
        // inviteUserId is the invited user; userName above is the signed-in sender.
        invite.setInviteUserId(userId);
        invite.setEventId(detail.getEventId());
        invite.setCommunityId(detail.getCommunityId());
        return JSON.toJSONString(invite);
    }

    private Roster saveRoster(User loginUser, User user) {
        DBHelper helper = new DBHelper(this);
        // Looks up the partner by full address. A result with no userName is treated the same as
        // no entry.
        Roster roster = DBHelper.getRosterByUserName(user.getUserName() + "@" + XmppConnection.DOMAIN);
        if (roster == null || roster.getUserName() == null) {
            roster = new Roster();
            // A missing photo is tolerated on both branches, as in the list adapter.
            roster.setHeadImg(user.getPhoto() == null ? null : user.getPhoto().getPhotoSrc());
            roster.setNewMsgNum(0);
            roster.setTop("0");
            roster.setLoginUserId(loginUser.getUserId());
            roster.setNickName(user.getNickName());
            roster.setUserName(user.getUserName() + "@" + XmppConnection.DOMAIN);
            roster.setUserCode(user.getUserCode());
            // userId is checked against both null and the empty string, and is left unset when
            // either matches.
            if (user.getUserId() != null && !"".equals(user.getUserId())) {
                roster.setUserId(user.getUserId());
            }
            roster.setLastTime((new Date()).getTime());
            // A user type of "" or "-1" is stored as "0"; any other value, including null, is
            // copied as it is.
            if ("".equals(user.getUserType()) || ("-1".equals(user.getUserType()))) {
                roster.setUserType("0");
            } else {
                roster.setUserType(user.getUserType());
            }
            // The last-message preview says the user invited them to an event.
            roster.setLastMsg("您邀请TA参加活动");
            roster.save();

            String tableName = "Messages_" + user.getUserName();
            // New chat partners get their message table here, right after the roster insert.
            DBHelper.createMessageTable(helper.getWritableDatabase(), tableName);

        } else {

            // When the user has no usable photo source, the stored head image is copied onto the
            // passed User, so the setHeadImg below keeps it instead of replacing it.
            if (user.getPhoto() == null || user.getPhoto().getPhotoSrc() == null || "".equals(user.getPhoto().getPhotoSrc())) {
                user.setHeadImg(roster.getHeadImg());
            }
            if (user.getUserId() != null && !"".equals(user.getUserId())) {
                roster.setUserId(user.getUserId());
            }
            roster.setHeadImg(user.getHeadImg());
            roster.setNickName(user.getNickName());
            roster.setLastTime((new Date()).getTime());
            // The user code is overwritten only by a non-empty value.
            if (user.getUserCode() != null && !"".equals(user.getUserCode())) {
                roster.setUserCode(user.getUserCode());
            }
            // "-1" keeps the stored type and copies it back onto the passed User. Any other value,
            // including "", replaces it.
            if (!"-1".equals(user.getUserType())) {
                roster.setUserType(user.getUserType());
            } else {
                user.setUserType(roster.getUserType());
            }
            roster.setLastMsg("您邀请TA参加活动");
            DBHelper.updateRoster(roster);
        }
        return roster;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            finish();
            break;
        case R.id.iv_search:
            // The search screen is blocked only when more than 10 users are selected; with exactly
            // 10 it still opens. The toast says at most 10 friends can be invited at once.
            if (selectedUsers.size() > 10) {
                DialogUtils.showToast(getApplicationContext(), "一次最多邀请10个好友哦");
                return;
            }
            Intent searchIntent = new Intent(this, SearchFriendActivity.class);
            // Copies the selected ids into an array in map order, so the search screen gets who is
            // already chosen. Request code 1 routes its answer to onActivityResult.
            long[] seletedIds = new long[selectedUsers.size()];
            Iterator<Map.Entry<Long, User>> iter = selectedUsers.entrySet().iterator();
            int i = 0;
            while (iter.hasNext()) {
                Map.Entry<Long, User> entry = iter.next();
                User val = entry.getValue();
                seletedIds[i] = val.getUserId();
                i++;
            }
            searchIntent.putExtra("selected", seletedIds);
            startActivityForResult(searchIntent, 1);
            break;
        case R.id.bt_submit:
            submit();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 1 adds the returned user and 2 removes it. Both update the count and pulse
        // it for 350 ms.
        if (requestCode == 1) {
            if (resultCode == 1) {
                Bundle extras = intent.getExtras();
                User user = (User) extras.getSerializable("user");
                // containsKey keeps the User object first stored for an id that is already
                // selected.
                if (!selectedUsers.containsKey(user.getUserId())) {
                    selectedUsers.put(user.getUserId(), user);
                }
                checkedCountView.setText(String.valueOf(selectedUsers.size()));
                YoYo.with(Techniques.Pulse).duration(350).playOn(checkedCountView);
            } else if (resultCode == 2) {
                Bundle extras = intent.getExtras();
                User user = (User) extras.getSerializable("user");
                if (selectedUsers.containsKey(user.getUserId())) {
                    selectedUsers.remove(user.getUserId());
                }
                checkedCountView.setText(String.valueOf(selectedUsers.size()));
                YoYo.with(Techniques.Pulse).duration(350).playOn(checkedCountView);
            }
            // Clearing, notifying and refilling each non-empty list makes its visible rows rebind,
            // so checkboxes match the new selection. This runs for any result code of request 1.
            List<User> tempList = new ArrayList<User>();
            if (attentionList != null && attentionList.size() > 0) {
                tempList.addAll(attentionList);
                attentionList.clear();
                attentionAdapter.notifyDataSetChanged();
                attentionList.addAll(tempList);
                attentionAdapter.notifyDataSetChanged();
            }
            tempList.clear();
            if (friendList != null && friendList.size() > 0) {
                tempList.addAll(friendList);
                friendList.clear();
                friendAdapter.notifyDataSetChanged();
                friendList.addAll(tempList);
                friendAdapter.notifyDataSetChanged();
            }
            tempList.clear();
        }
    }

    /**
     * Binds one user row for either list. Rows read selectedUsers directly, so both lists show the
     * same selection.
     */
    public class UserListAdapter extends BaseListAdapter<User> {

        public UserListAdapter(Context context, int itemLayoutResId, List<User> listData) {
            super(context, itemLayoutResId, listData);
        }

        public InviteActivity getActivity() {
            return InviteActivity.this;
        }

        @Override
        public View getItemView(int position, View view, final BaseListAdapter<User>.ItemViewHolder holder) {
            final User user = items.get(position);
            TextView tvNickName = (TextView) holder.getView(R.id.tv_nick_name);
            TextView tvSign = (TextView) holder.getView(R.id.tv_sign);
            RelativeLayout rlSexBg = (RelativeLayout) holder.getView(R.id.rl_sex_bg);
            ImageView tvSex = (ImageView) holder.getView(R.id.tv_sex);
            TextView tvAge = (TextView) holder.getView(R.id.tv_age);
            ImageView ivHeadPic = (ImageView) holder.getView(R.id.iv_head_pic);
            CheckBox cbInvite = (CheckBox) holder.getView(R.id.cb_invite);

            tvNickName.setText(user.getNickName());
            tvSign.setText(user.getUserSign());
            // Age, sex background and icon show only when the employee record has an age above 0.
            // Sex "1" takes the male style; any other value takes the female one.
            if (user.getEmployee() != null && user.getEmployee().getAge() > 0) {
                tvAge.setText(String.valueOf(user.getEmployee().getAge()));
                if ("1".equals(user.getEmployee().getSex())) {
                    rlSexBg.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
                    tvSex.setBackgroundResource(R.drawable.male_icon);
                } else {
                    rlSexBg.setBackgroundResource(R.drawable.bg_na_f96a96_2);
                    tvSex.setBackgroundResource(R.drawable.female_icon);
                }
            } else {
                // Rows are reused, so age and backgrounds are cleared here, or a previous user's
                // would stay visible.
                tvAge.setText("");
                rlSexBg.setBackgroundResource(0);
                tvSex.setBackgroundResource(0);
            }
            // With no photo or no source the default picture loads; every branch crops and rounds
            // the image the same way.
            if (user.getPhoto() == null || user.getPhoto().getPhotoSrc() == null) {
                Picasso.with(context).load(R.drawable.default_pic).fit().centerCrop().transform(new RoundedTransformation(6, 0))
                        .into(ivHeadPic);
            } else {
                String url = user.getPhoto().getPhotoSrc();
                if (url.contains("http://") || url.contains("https://")) {
                    Picasso.with(context).load(url).fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(ivHeadPic);
                } else {
                    Picasso.with(context).load(ApiClient.baseUrl + url).fit().centerCrop().transform(new RoundedTransformation(6, 0))
                            .into(ivHeadPic);
                }
            }
            // The checked state is set on every bind because rows are reused. A new click listener
            // replaces the one left by the previous user.
            if (selectedUsers.containsKey(user.getUserId())) {
                cbInvite.setChecked(true);
            } else {
                cbInvite.setChecked(false);
            }
            cbInvite.setOnClickListener(new FriendCheckClickListener(this, user, cbInvite));
            // Returns the view passed in, whose child views came from the holder.
            return view;
        }
    }
}
