/*
 * Chat settings for one contact, who is identified by extras in the starting intent. refreshView
 * draws the avatar, nickname and code, reads the top flag from the contact's Roster row and the
 * shielding flag from preferences keyed by userId, then draws both switches. Taps flip those flags
 * and save each change at once, open the contact's profile, confirm before clearing chat history,
 * show a DefriendDialog, or post an invite request. The static helpers let code outside the class
 * read userId and run deleteChatHistory.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.User;

import unnamed.ApiClient;
import unnamed.ChatSettingDialogListener;
import unnamed.DefriendDialog;
import unnamed.DialogUtils;
import unnamed.InvitationRequestHandler;
import unnamed.LogUtils;
import unnamed.PrefUtils;
import unnamed.RoundedTransformation;
import unnamed.UserPrefs;
import unnamed.XmppConnection;

/**
 * 聊天设置页面
 */
public class ActivityChatSetting extends BaseActivity implements View.OnClickListener {

    private ImageView headImage, msgSetupSwitch, shieldingSwitch;
    private TextView nickNameText, taltatoNumText;
    /**
     * Mirror the drawn switch images; each click flips the field, the image and the stored value
     * together.
     */
    private boolean topEnabled, shieldingEnabled;
    private String userId;
    private String nickName;
    private String headImg;
    private String userName;
    private String userCode;
    private User currentUser;
    private Roster roster;
    private DefriendDialog chatDialog;

    public static String getUserId(ActivityChatSetting setting) {
        return setting.userId;
    }

    public static void clearHistory(ActivityChatSetting setting) {
        setting.deleteChatHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        nickName = getIntent().getStringExtra("nickName");
        userId = getIntent().getStringExtra("userId");
        headImg = getIntent().getStringExtra("headImg");
        userName = getIntent().getStringExtra("userName");
        userCode = getIntent().getStringExtra("userCode");

        LogUtils.i("UserCode--AC---" + userCode);

        nickNameText = (TextView) findViewById(R.id.tv_nick_name);
        taltatoNumText = (TextView) findViewById(R.id.tv_taltato_num);
        headImage = (ImageView) findViewById(R.id.iv_head_pic);
        msgSetupSwitch = (ImageView) findViewById(R.id.iv_msg_setup);
        shieldingSwitch = (ImageView) findViewById(R.id.iv_msg_shielding);
        // dbHelper is not declared here, so it comes from BaseActivity; it is created only when
        // unset, because refreshView uses it right after.
        if (dbHelper == null)
            dbHelper = new DBHelper(this);
        currentUser = UserPrefs.getUserInfo(this);
        refreshView();
    }

    private void refreshView() {
        if (headImg != null && !"".equals(headImg)) {
            if (!headImg.contains("http://") && !headImg.contains("https://")) {
                Picasso.with(this).load(ApiClient.baseUrl + headImg).into(headImage);
            } else {
                Picasso.with(this).load(headImg).fit().transform(new RoundedTransformation(6, 0)).centerCrop().into(headImage);
            }
        } else {
            Picasso.with(this).load(R.drawable.moren_head).fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(headImage);
        }
        nickNameText.setText(nickName);
        taltatoNumText.setText("约乐号 ：" + userCode);

        findViewById(R.id.rl_head).setOnClickListener(this);
        findViewById(R.id.iv_msg_setup).setOnClickListener(this);
        findViewById(R.id.iv_msg_shielding).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_4).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);

        // The row is looked up by userName with "@" and XmppConnection.DOMAIN appended; user u1 is
        // looked up as "u1@" followed by the domain.
        roster = dbHelper.getRosterByUserName(userName + "@" + XmppConnection.DOMAIN);
        // Only the string "1" counts as on; "0", null or any other value reads as off.
        if ("1".equals(roster.getTop())) {
            topEnabled = true;
        } else {
            topEnabled = false;
        }

        // The key embeds userId, so each contact has its own setting: user 42 uses
        // "set_msg_shielding42", defaulting to false.
        shieldingEnabled = PrefUtils.getPrefBoolean(this, "set_msg_shielding" + userId, false);

        setSwitchState(msgSetupSwitch, topEnabled);
        setSwitchState(shieldingSwitch, shieldingEnabled);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.rl_head:
            intent = new Intent(this, PersonalCenterActivity.class);
            intent.putExtra("userId", "" + userId);
            break;
        case R.id.iv_msg_setup:
            if (topEnabled) {
                msgSetupSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_unchecked));
                roster.setTop("0");
                topEnabled = false;
            } else {
                msgSetupSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_checked));
                topEnabled = true;
                roster.setTop("1");
            }
            // Saved at once on each toggle, so the value outlasts this screen.
            roster.save();
            break;
        case R.id.iv_msg_shielding:
            if (shieldingEnabled) {
                shieldingSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_unchecked));
                shieldingEnabled = false;
            } else {
                shieldingSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_checked));
                shieldingEnabled = true;
            }
            // Written on every toggle under the same per-contact key that refreshView reads.
            PrefUtils.setPrefBoolean(this, "set_msg_shielding" + userId, shieldingEnabled);
            break;
        case R.id.rl_2:
            confirmClearHistory();
            break;// 清空聊天记录
        case R.id.rl_3:
            // Built once per screen with the id parsed from userId; a non-numeric id throws
            // NumberFormatException here.
            if (chatDialog == null)
                chatDialog = new DefriendDialog(this, Long.parseLong(userId));
            chatDialog.setCanceledOnTouchOutside(true);
            chatDialog.show();
            break;
        case R.id.rl_4:
            requestInvite();
            break;// 邀请好友一起
        }
        if (intent != null)
        startActivity(intent);
    }

    /**
     * 请求进入邀请窗口
     */
    private void requestInvite() {
        RequestParams params = new RequestParams();
        // userId is spliced in unquoted, so for id 42 the body is {"userId":42}.
        params.add("json", "{\"userId\":" + userId + "}");
        ApiClient.post(this, "client/intoInviteWindow", params, new InvitationRequestHandler(this));
    }

    /**
     * 确定要清空聊天记录
     */
    private void confirmClearHistory() {
        DialogUtils.showTwoButtonDialog(this, true, "你确定要清空聊天记录吗?", "取消", "确定", new ChatSettingDialogListener(this));
    }

    /**
     * 设置开关状态
     * 
     * @param switchiView 　操作的View
     * @param enabled 开或者关
     */
    private void setSwitchState(ImageView switchiView, boolean enabled) {
        if (enabled) {
            switchiView.setImageDrawable(getResources().getDrawable(R.drawable.switch_checked));
        } else {
            switchiView.setImageDrawable(getResources().getDrawable(R.drawable.switch_unchecked));
        }
    }

    /**
     * 删除聊天记录
     */
    private void deleteChatHistory() {
        // Messages sit in a per-contact table named from userName, e.g. Messages_u1 for user u1;
        // when there is no stored user or user id, nothing is deleted.
        String tableName = "Messages_" + userName;
        if (currentUser != null && currentUser.getUserId() != null) {
            dbHelper.deleteOneRosterMessage(dbHelper.getWritableDatabase(), tableName, currentUser.getUserId());
        }
    }
}
