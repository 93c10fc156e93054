/*
 * Covers the chat settings screen and messages from a system account named service. The settings
 * test sends a message first so a conversation exists. It then pins and mutes the chat, clears its
 * history and blocks the peer, checking the roster, the prefs, the stored messages and the server
 * store's blacklist. The notice tests give the service account its own peer connection and send a
 * JSON body from it. openNotification then starts whatever screen the first notification's content
 * intent names.
 */
package com.taltato.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ActivityChatSetting;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.MessageEventListActivity;
import com.taltato.app.activity.PicTextDateilActivity;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.support.AppDriver;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefUtils;
import unnamed.XmppConnection;

/** Jobs 66, 67 and 68: chat settings, event notices and a pushed article from the system account. */
public class ChatScreensTest extends ChatTestBase {

    @Test
    public void theChatSettingsPinMuteClearAndBlock() throws Exception {
        JSONObject bob = user("Bob");
        JSONObject me = user("小明");
        loginAndConnect(me);
        FormClient chat = openChat(bob);
        type(chat, R.id.formclient_text, "在吗");
        click(chat, R.id.formclient_btsend);
        click(chat, R.id.iv_chat_set);
        // The settings icon starts a new activity; driver.run lets it come up and returns it.
        Activity settings = driver.run(java.time.Duration.ofMillis(200));
        assertEquals(ActivityChatSetting.class, settings.getClass());

        // iv_msg_setup pins the chat (roster top "1") and iv_msg_shielding mutes it, stored as a
        // pref keyed set_msg_shielding plus the peer's userId.
        click(settings, R.id.iv_msg_setup);
        click(settings, R.id.iv_msg_shielding);
        Roster roster = DBHelper.getRosterByUserName(jid(bob));
        assertEquals("1", roster.getTop());
        assertTrue(PrefUtils.getPrefBoolean(settings, "set_msg_shielding" + bob.getString("userId"), false));

        // rl_2 clears the history once btn_right confirms, so a reopened chat shows no messages.
        click(settings, R.id.rl_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(0, FormClient.getMessages(openChat(bob)).size());

        click(settings, R.id.rl_3);
        Dialog block = ShadowDialog.getLatestDialog();
        // The block dialog's cb_defriend is checked before done; the block reaches the server
        // store asynchronously, hence the wait.
        block.findViewById(R.id.cb_defriend).performClick();
        block.findViewById(R.id.done).performClick();
        waitUntil(() -> server.getStore().blacklisted(me.getLong("userId"), bob.getLong("userId")));
    }

    /** The system account's own connection to the XMPP server. */
    private XMPPConnection systemAccount() throws Exception {
        // The system account is a store user named service, with its own nickName set.
        JSONObject system = server.getStore().newUser("service", PASSWORD);
        system.put("nickName", "活动通知");
        return peer(system);
    }

    /** The screen that the app's (one) notification opens. */
    private Activity openNotification() throws Exception {
        waitUntil(() -> !notifications().isEmpty());
        // Only the first notification is used; the saved intent behind its content PendingIntent
        // is started as if the notification were tapped.
        return driver.start(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
    }

    @Test
    public void anEventNoticeFromTheSystemAccountIsListed() throws Exception {
        XMPPConnection notices = systemAccount();
        JSONObject me = user("小明");
        loginAndConnect(me);

        JSONObject notice = new JSONObject();
        // A contentType 2 body with eventId 1 is expected to be listed, notified and opened as an
        // event, with eventID "1" on the event screen.
        notice.put("contentType", 2);
        notice.put("msgmIdI", "1");
        notice.put("msgContent", "您报名的活动明天开始");
        notice.put("eventId", 1);
        notice.put("eventName", "春季徒步");
        notice.put("messageContent", "您报名的活动明天开始");
        notice.put("nowDateTime", System.currentTimeMillis());
        say(notices, me, notice.toJSONString());
        // The notice is stored as a roster row under the service account's JID; its last message
        // and the notification text are both the msgContent.
        waitUntil(() -> DBHelper.getRosterByUserName("service@" + XmppConnection.DOMAIN) != null);
        assertEquals("您报名的活动明天开始", DBHelper.getRosterByUserName("service@" + XmppConnection.DOMAIN).getLastMsg());
        assertEquals("您报名的活动明天开始", String.valueOf(notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        Activity event = openNotification();
        assertEquals(EventDateilNewActivity.class, event.getClass());
        assertEquals("1", event.getIntent().getStringExtra("eventID"));

        Activity list = driver.start(new Intent(RuntimeEnvironment.getApplication(), MessageEventListActivity.class));
        settle();
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).toString().contains("您报名的活动明天开始"));
    }

    @Test
    public void aPushedArticleShowsTheMessageItWasGiven() throws Exception {
        XMPPConnection notices = systemAccount();
        JSONObject me = user("小明");
        loginAndConnect(me);
        // A contentType 3 body for msgmIdI 11; the page text checked below is not in this body, so
        // the article screen shows content it did not take from the message.
        say(notices, me, "{\"contentType\":3,\"msgmIdI\":\"11\",\"msgContent\":\"春季徒步报名指南\",\"summary\":\"出发前必读\"}");
        Activity article = openNotification();
        assertEquals(PicTextDateilActivity.class, article.getClass());
        WebView page = (WebView) article.findViewById(R.id.pictext_detail);
        // The WebView gets its data asynchronously, so wait for a loadDataWithBaseURL call before
        // reading it.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("带好水和雨具"));
    }
}
