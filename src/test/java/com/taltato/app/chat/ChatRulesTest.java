/*
 * Checks chat rules that span the chat service, the local database and notifications: muting a
 * sender, resending a failed message, unread counts in the conversation list, and pinning and
 * deleting conversations. unread() recounts new messages in the app database on every call, so
 * waiting on it tracks when an incoming message has been stored. Messages arrive on other threads,
 * so tests wait on unread counts or notifications before asserting.
 */
package com.taltato.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ActivityChatSetting;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;
import com.taltato.app.support.AppDriver;


import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UserPrefs;

/** Jobs 65, 86 and the chat rules: muting, failed sends, unread counts. */
public class ChatRulesTest extends ChatTestBase {

    /**
     * Reads the logged-in user from prefs and counts that user's new messages in a fresh database
     * handle; it is recomputed each call so waitUntil can poll it.
     */
    private static int unread() {
        Context app = RuntimeEnvironment.getApplication();
        User me = UserPrefs.getUserInfo(app);
        return DBHelper.countNewMsgNum(new DBHelper(app).getWritableDatabase(), me);
    }

    @Test
    public void aMessageIsNotifiedUnlessTheSenderIsMuted() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        loginAndConnect(me);
        openChat(user("Carol"));

        // A chat with someone else is open: Bob's message stays unread and is notified.
        say(peer, me, "在吗");
        waitUntil(() -> notifications().size() == 1);
        assertEquals(1, unread());
        assertEquals("Bob", String.valueOf(notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // The settings screen is started directly with the peer's identity extras; clicking the
        // shielding icon mutes this sender.
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), ActivityChatSetting.class)
                .putExtra("userId", bob.getString("userId")).putExtra("userName", bob.getString("userName"))
                .putExtra("nickName", "Bob").putExtra("headImg", "").putExtra("userCode", bob.getString("userCode"));
        Activity setting = driver.start(settings);
        click(setting, R.id.iv_msg_shielding);

        say(peer, me, "还在吗");
        // The muted sender's message is still stored, taking unread to 2, but once things settle
        // no notification may appear, since all were cancelled above.
        waitUntil(() -> unread() == 2);
        settle();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aFailedSendIsMarkedAndCanBeResent() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        PacketCollector inbox = inbox(peer);
        XXService chatService = loginAndConnect(me);
        FormClient chat = openChat(bob);

        // Logging out the service's connection makes the next send fail; waiting until it is
        // unauthenticated ensures the send really happens offline.
        XXService.getConnection(chatService).logout();
        waitUntil(() -> !chatService.isAuthenticated());
        type(chat, R.id.formclient_text, "这条先失败");
        click(chat, R.id.formclient_btsend);
        assertEquals("消息发送失败", ShadowToast.getTextOfLatestToast());
        // Send state 1 marks the stored message as failed; after the resend the same message must
        // read 0.
        assertEquals(1, FormClient.getMessages(chat).get(0).getSendState());

        // Nothing here logs in again, so the service must reconnect by itself before the failed
        // icon is clicked for the resend.
        waitUntil(chatService::isAuthenticated);
        ListView list = FormClient.getListView(chat);
        View row = FormClient.getAdapter(chat).getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_failed).getVisibility());
        row.findViewById(R.id.iv_failed).performClick();
        assertEquals("这条先失败", nextBody(inbox));
        // The resend reuses the existing entry instead of adding a second one.
        assertEquals(1, FormClient.getMessages(chat).size());
        assertEquals(0, FormClient.getMessages(chat).get(0).getSendState());
    }

    @Test
    public void theConversationListCountsUnreadUntilTheChatIsOpened() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        loginAndConnect(me);
        // The look-up of Bob's first message answers after his second was stored: the second stays
        // his row's last message and the notice's text.
        AtomicBoolean first = holdFirstLookUp();
        // The first look-up is held, so the second message is sent only once the look-up has been
        // asked for, ensuring it arrives while the first is still waiting.
        say(peer, me, "第一条");
        waitUntil(() -> !first.get());
        say(peer, me, "第二条");
        waitUntil(() -> unread() == 2);
        // The extra second covers the held look-up, so its late answer is handled before the last
        // message and the notice text are checked.
        Thread.sleep(1000);
        settle();
        assertEquals("第二条", DBHelper.getRosterByUserName(jid(bob)).getLastMsg());
        assertEquals("第二条", String.valueOf(notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        HomeActivity home = (HomeActivity) driver.current();
        // ll_navge4 switches Home to the conversation list, whose row must show the sender's name
        // and the count 2.
        click(home, R.id.ll_navge4);
        settle();
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Bob") && texts.contains("2"));

        // Opening the chat marks its messages read, so the count drops from 2 to 0.
        openChat(bob);
        assertEquals(0, unread());
    }

    @Test
    public void aConversationCanBePinnedAndDeleted() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        JSONObject carol = user("Carol");
        XMPPConnection fromBob = peer(bob);
        XMPPConnection fromCarol = peer(carol);
        loginAndConnect(me);
        say(fromBob, me, "我是 Bob");
        // Each message is awaited before the next, so the two conversations are stored one after
        // the other.
        waitUntil(() -> unread() == 1);
        say(fromCarol, me, "我是 Carol");
        waitUntil(() -> unread() == 2);

        HomeActivity home = (HomeActivity) driver.current();
        click(home, R.id.ll_navge4);
        settle();
        ListView list = (ListView) home.findViewById(R.id.lv_messgae);
        // Position 2 is Bob's conversation here; once he is pinned it moves up, and position 2
        // becomes Carol's, which the second long-press deletes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        // In the long-press dialog the tv_copy view is the pin entry, setting Bob's roster top
        // flag to "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        assertEquals("1", DBHelper.getRosterByUserName(jid(bob)).getTop());
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_report).performClick();
        assertEquals(null, DBHelper.getRosterByUserName(jid(carol)));
        // Deleting Carol's conversation removes her roster row and her unread message, leaving
        // Bob's one.
        assertEquals(1, unread());
    }
}
