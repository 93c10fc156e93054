/*
 * Lists events in rows that each show a countdown for the event's current phase, a price, a logo
 * and an invite button, and it sends invites and records them. getView binds each row and attaches
 * new click listeners built from this adapter and the row's event. Which button shows depends on
 * userId: "邀请" when it is non-empty, "发送邀请" otherwise. submit and inviteOneUser post invites to
 * the server, and saveInviteMessage stores a sent message and a roster entry for the invitee in
 * the local database. saveInviteMessage needs userJson, which only the three-argument constructor
 * sets.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

import java.util.Date;
import java.util.List;

public class EventInvitationsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * This is set only through setData and stays null until then, which getCount treats as zero
     * rows.
     */
    List<ActivityList> activities;

    Activity activity;

    /**
     * The id of the user being invited. When it is non-empty, every row switches to the "邀请"
     * button. buildInviteJson parses it as a long.
     */
    private String userId;
    /**
     * The invitee's JSON, parsed by saveRoster. It stays null with the two-argument constructor.
     */
    private String userJson;

    public EventInvitationsListAdapter(Activity _activity, String userId) {
        this.inflater = _activity.getLayoutInflater();
        this.activity = _activity;
        this.userId = userId;
    }

    public EventInvitationsListAdapter(Activity _activity, String userId, String userJson) {
        this.inflater = _activity.getLayoutInflater();
        this.activity = _activity;
        this.userId = userId;
        this.userJson = userJson;
    }

    /**
     * The caller's list is kept as given rather than copied, and the view is then redrawn.
     */
    public void setData(List<ActivityList> _actList) {
        this.activities = _actList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (this.activities == null) ? 0 : this.activities.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the ActivityList at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ActivityList actData = this.activities.get(i);
        ActivityViewHolder holder;
        // A recycled row is reused only when it carries a holder. Otherwise a new row is inflated
        // and its views are looked up once and kept in the tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ActivityViewHolder) convertView.getTag();
        } else {
            holder = new ActivityViewHolder();
            convertView = inflater.inflate(R.layout.new_item_my_activities, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.address = (TextView) convertView.findViewById(R.id.tv_activity_address);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.remainTime = (TextView) convertView.findViewById(R.id.tv_remain_time);
            holder.actionInvite = (TextView) convertView.findViewById(R.id.tv_action);
            holder.actionSignUp = (TextView) convertView.findViewById(R.id.tv_action_singup);
            holder.signUpLayout = (RelativeLayout) convertView.findViewById(R.id.sing_up);
            holder.eventType = (TextView) convertView.findViewById(R.id.tv_event_type_activities);
            convertView.setTag(holder);
        }


        // Both buttons are set on every bind because rows are recycled: a non-empty userId shows
        // "邀请", while null or "" shows "发送邀请".
        if (userId != null && !userId.equals("")) {
            holder.actionSignUp.setText("邀请");
            holder.actionSignUp.setVisibility(View.VISIBLE);
            holder.actionInvite.setVisibility(View.GONE);
        } else {
            holder.actionInvite.setVisibility(View.VISIBLE);
            holder.actionInvite.setText("发送邀请");
            holder.actionSignUp.setVisibility(View.GONE);
        }

        // The sign-up area is shown only for the event whose id is "1".
        if ("1".equals(activities.get(i).getEventId())) {
            holder.signUpLayout.setVisibility(View.VISIBLE);
        } else {
            holder.signUpLayout.setVisibility(View.GONE);
        }

        String centty = "";
        Date bgaDate = activities.get(i).getBeginDate();
        Date endDate = activities.get(i).getEndDate();
        Date begDate = activities.get(i).getHoldTime();
        Date begDatea = activities.get(i).getStartTime();
        Date fshowDate = actData.getTaskEndTime();
        // Every countdown below is measured against this time.
        long currTime = DateTimeHelper.getSystemTime(activity.getApplication());

        //按活动所处阶段生成剩余时间提示
        final String fatherCode = actData.getFatherPublicCode();
        // Father code "2" (spaces ignored) and all other codes try the same phases in order:
        // before enrollment opens, while it is open, between its close and the start, and after
        // the start. Each phase shows the days and hours left. For example, 90,000,000 ms before
        // bgaDate gives days 1 and hours 25 − 24 = 1, so the text is "1天1小时后开始报名". With under an
        // hour left, both values are 0 and a fixed label is shown.
        if (fatherCode != null && "2".equals(fatherCode.trim())) {
            if (bgaDate != null && (bgaDate.getTime() - currTime) > 0) {
                millis = bgaDate.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);

                centty += (days <= 0 && hours <= 0 ? "正在报名" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + ("后开始报名")));
            } else if (endDate != null && (begDate != null && bgaDate != null && (currTime - endDate.getTime()) < 0 && (currTime - bgaDate.getTime()) > 0)) {
                // Enrollment is open: now is after bgaDate and before endDate, and begDate must be
                // present too. The countdown runs to endDate.
                millis = endDate.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += (days <= 0 && hours <= 0 ? "即将举行" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + ("后结束报名")));
            } else if (endDate != null && (begDatea != null && (currTime - endDate.getTime()) > 0 && (currTime - begDatea.getTime()) < 0)) {
                // Enrollment has closed and the start time has not come yet, so the countdown runs
                // to begDatea.
                millis = begDatea.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += ((days <= 0 && hours <= 0) ? "正在进行中" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + "后举行"));
            } else if (begDatea != null && (fshowDate != null && (currTime - begDatea.getTime()) > 0 && (currTime - fshowDate.getTime()) < 0)) {
                // After the start time, the countdown runs to the task end time, fshowDate.
                millis = fshowDate.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += ((days <= 0 && hours <= 0) ? "已结束" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + "已结束"));
            } else {
                // Once past every phase, the task status decides. Null counts as 0 and shows
                // "本次任务失败", other numbers add nothing, and a non-numeric status throws
                // NumberFormatException out of getView.
                switch (Integer.parseInt(activities.get(i).getTaskStatus() == null ? "0" : activities.get(i).getTaskStatus().trim())) {
                    case 0:
                        centty += "本次任务失败";
                        break;
                    case 1:
                        centty += "";
                        break;
                    case 2:
                        centty += "";
                        break;
                    case 3:
                        centty += "";
                        break;
                    case 4:
                        centty += "";
                        break;
                    default:
                        centty += "";
                        break;
                }
            }
        } else {
            // Other codes end the last phase at the hold time, begDate, and show "开始报名" rather
            // than "正在报名" when under an hour is left.
            if (bgaDate != null && (bgaDate.getTime() - currTime) > 0) {
                millis = bgaDate.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += (days <= 0 && hours <= 0 ? "开始报名" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + ("后开始报名")));
            } else if (endDate != null && (begDate != null && bgaDate != null && (currTime - endDate.getTime()) < 0 && (currTime - bgaDate.getTime()) > 0)) {
                millis = endDate.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += (days <= 0 && hours <= 0 ? "即将举行" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + ("后结束报名")));
            } else if (endDate != null && (begDatea != null && (currTime - endDate.getTime()) > 0 && (currTime - begDatea.getTime()) < 0)) {
                millis = begDatea.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += (days <= 0 && hours <= 0 ? "正在进行中" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + ("后开始举行")));
            } else if (begDatea != null && (begDate != null && (currTime - begDatea.getTime()) > 0 && (currTime - begDate.getTime()) < 0)) {
                millis = begDate.getTime() - currTime;
                days = millis / (1000 * 60 * 60 * 24);
                hours = (millis / (1000 * 60 * 60) - days * 24);
                centty += (days <= 0 && hours <= 0 ? "已结束" : ((days <= 0 ? "" : (days + "天")) + (hours <= 0 ? "" : (hours + "小时")) + ("已结束")));
            } else {
                // This is reached when no phase matches, which includes the case where the dates a
                // phase needs are null.
                centty += "本活动已结束";
            }
        }
        holder.title.setText(activities.get(i).getEventName());
        // This shows the adult count over the minimum count, for example "人数：3/5".
        holder.count.setText("人数：" + activities.get(i).getAdultNum() + "/" + activities.get(i).getMinNum());
        holder.address.setText(activities.get(i).getDestination());
        // A null price reads as free. Any other value, zero included, is shown after "￥".
        if (activities.get(i).getAdultPrice() == null) {
            holder.price.setText("免费");
        } else {
            holder.price.setText("￥" + activities.get(i).getAdultPrice());
        }
        holder.remainTime.setText(centty);
        // The logo path is relative to ApiClient.baseUrl, and the default picture shows while
        // loading and on error.
        Picasso.with(activity).load(ApiClient.baseUrl + activities.get(i).getLogoUrl()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.pic);

        // New listeners are made on every bind, so each captures this row's position and event
        // rather than those of an earlier use of the recycled view.
        holder.actionInvite.setOnClickListener(new InviteEventClickListener(this, i, actData));
        holder.actionSignUp.setOnClickListener(new SendInviteClickListener(this, actData));
        holder.signUpLayout.setOnClickListener(new InviteOpenClickListener(this, actData));
        // A missing code counts as 0, and a non-numeric one throws. Codes 2 and 3 set a label, 1
        // and 4 hide the view, and any other value leaves it as it was. Codes 2 and 3 also show it.
        switch (Integer.parseInt(actData.getFatherPublicCode() == null ? "0" : actData.getFatherPublicCode())) {
            case 1:
                holder.eventType.setVisibility(View.GONE);
                break;
            case 2:
                holder.eventType.setText(CryptoUtil.getResString(activity, R.string.event_type2));
                holder.eventType.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.eventType.setText(CryptoUtil.getResString(activity, R.string.event_type3));
                holder.eventType.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.eventType.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * These are scratch values for the countdown in getView. Each branch overwrites them before
     * reading them.
     */
    private long days;
    private long hours;
    private long millis;

    /**
     * Holds the views of one row, found once when that row is inflated.
     */
    class ActivityViewHolder {
        ImageView head;
        ImageView pic;
        TextView title;
        TextView remainTime;
        TextView address;
        TextView count;
        TextView price;
        TextView actionInvite;
        TextView actionSignUp;
        RelativeLayout signUpLayout;
        TextView eventType;

        private ActivityViewHolder() {
        }
    }

    /**
     * Posts an invite of the userId user to the event at the given position and passes the holder
     * to the response handler. With userId "42" and event id 7, the json parameter is
     * {beinInviteUserIdList:[42],eventId:7}.
     */
    public void submit(ActivityViewHolder holder, int position) {
        RequestParams params = new RequestParams();
        StringBuffer buffer = new StringBuffer("[");
        buffer.append(userId + "]");
        params.add("json", "{beinInviteUserIdList:" + buffer + ",eventId:" + activities.get(position).getEventId() + "}");
        ApiClient.post(activity, "client/createEventInvite", params, new InviteResponseHandler(this, holder));
    }

    /**
     * Posts an invite of the userId user to a single event and hands that event to the response
     * handler. With eventId 7 and userId "42", the body is
     * {"eventIdList":[7],"beinInviteUserId":42}.
     */
    final void inviteOneUser(Long eventId, ActivityList event) {
        RequestParams params = new RequestParams();
        StringBuffer buffer = new StringBuffer("[");
        buffer.append(eventId).append("]");
        params.add("json", "{\"eventIdList\":" + buffer + ",\"beinInviteUserId\":" + userId + "}");
        ApiClient.post(activity, "client/createEventInviteOneUser", params, new InviteOneUserResponseHandler(this, event));
    }

    /**
     * Builds the JSON of an EventInvite from the logged-in user's name and the event's name, logo,
     * id and community. It needs a logged-in user and a numeric userId. The price is sent as text
     * only when it is above zero; null or zero gives "".
     */
    private String buildInviteJson(ActivityList event) {
        User user = UserPrefs.getUserInfo(activity);
        EventInvite invite = new EventInvite();
        invite.setUserName(user.getUserName());
        invite.setTemplateName(event.getEventName());
        invite.setAdultPrice(event.getAdultPrice() == null ? "" : event.getAdultPrice() > 0 ? event.getAdultPrice() + "" : "");
        invite.setTemplateImage(event.getLogoUrl());
        invite.setInviteUserId(Long.parseLong(userId));
        invite.setEventId(event.getEventId());
        invite.setCommunityId(event.getCommunityId());
        return JSON.toJSONString(invite);
    }

    /**
     * The invitee, filled in by saveRoster from userJson.
     */
    private User user;

    /**
     * Records a sent invite in the local chat history with the invitee. saveRoster runs first
     * because it sets user, which every later line reads.
     */
    final void saveInviteMessage(ActivityList event) {
        User loginUser = UserPrefs.getUserInfo(activity);
        this.saveRoster(loginUser);

        Message message = new Message();
        // The message is stored as already read, with send state 0 and content type 4. Addresses
        // are user names at XmppConnection.DOMAIN.
        message.setHasRead(true);
        message.setMsgTo(user.getUserName() + "@" + XmppConnection.DOMAIN);
        message.setMsgDate(new Date());
        message.setMsgContent(buildInviteJson(event).trim());
        message.setMsgFrom(loginUser.getUserName() + "@" + XmppConnection.DOMAIN);
        message.setChatUser(user.getUserName() + "@" + XmppConnection.DOMAIN);
        message.setSendState(0);
        // 消息类型 out:发送消息
        message.setMsgType(MsgType.OUT.name());
        // 登陆用户ID
        message.setLoginUserId(loginUser.getUserId());
        message.setTarget("1");
        message.setContentType(4);
        // Each chat partner has a table of its own, named after that partner's user name.
        String tableName = "Messages_" + user.getUserName();
        DBHelper db = new DBHelper(activity);
        // A failure while creating the table is ignored, and the message is saved in finally
        // either way.
        try {
            DBHelper
                    .createMessageTable(db.getWritableDatabase(), tableName);
        } catch (Exception e) {
        } finally {
            DBHelper.saveMessage(message, db
                    .getWritableDatabase(), tableName);
        }

    }

    /**
     * Finds the invitee's roster entry by full address, then creates or refreshes it with
     * "您邀请TA参加活动" as its last message, and returns it.
     */
    private Roster saveRoster(final User loginUser) {

        user = JSON.parseObject(userJson, User.class);
        DBHelper dbHelper = new DBHelper(activity);
        Roster roster = DBHelper.getRosterByUserName(user.getUserName()
                + "@" + XmppConnection.DOMAIN);
        // An entry that is missing, or has no user name, counts as new. It gets zero unread
        // messages, top "0" and its own message table.
        if (roster == null || roster.getUserName() == null) {
            roster = new Roster();
            roster.setHeadImg(user.getHeadImg());
            roster.setNewMsgNum(0);
            roster.setTop("0");
            roster.setLoginUserId(loginUser.getUserId());
            roster.setNickName(user.getNickName());
            roster.setUserName(user.getUserName() + "@" + XmppConnection.DOMAIN);
            roster.setUserCode(user.getUserCode());
            // userId is parsed only when it is non-empty. Otherwise the new entry gets no user id.
            if (userId != null && !"".equals(userId))
                roster.setUserId(Long.parseLong(userId));
            roster.setLastTime(new Date().getTime());
            // A user type of "" or "-1" is stored as "0". Any other value, null included, is
            // stored as it is.
            if (!"".equals(user.getUserType())
                    && !"-1".equals(user.getUserType())) {
                roster.setUserType(user.getUserType());
            } else {
                roster.setUserType("0");
            }
            String str = "您邀请TA参加活动";
            roster.setLastMsg(str);
            roster.save();

            String tableName = "Messages_" + user.getUserName();

            DBHelper
                    .createMessageTable(dbHelper.getWritableDatabase(), tableName);
        } else {
            // An update keeps the stored head image when the new one is empty, and the stored user
            // code when the new one is empty.
            if (user.getHeadImg() == null || "".equals(user.getHeadImg())) {
                user.setHeadImg(roster.getHeadImg());
            }
            if (userId != null && !"".equals(userId))
                roster.setUserId(Long.parseLong(userId));
            roster.setHeadImg(user.getHeadImg());
            roster.setNickName(user.getNickName());
            roster.setLastTime(new Date().getTime());
            if (user.getUserCode() != null && !"".equals(user.getUserCode())) {
                roster.setUserCode(user.getUserCode());
            }
            // For user type "-1", the stored type is copied into the parsed user instead of
            // overwriting the roster.
            if (!"-1".equals(user.getUserType())) {
                roster.setUserType(user.getUserType());
            } else {
                user.setUserType(roster.getUserType());
            }
            String str = "您邀请TA参加活动";
            roster.setLastMsg(str);
            DBHelper.updateRoster(roster);
        }
        return roster;
    }
}
