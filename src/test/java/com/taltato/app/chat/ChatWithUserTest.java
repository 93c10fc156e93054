/*
 * Checks one-to-one chat over XMPP end to end: a text with an emoji tag goes out unchanged,
 * replies come back in order, and the history survives reopening the chat. A long-press menu on a
 * message copies it, forwards it or deletes it. FormClient.getMessages is read as the screen's
 * ordered message list.
 */
package com.taltato.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.db.entity.Message;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.taltato.app.activity.ActivityCreateNewChat;

/** Job 61: chatting with a user through the XMPP server. */
public class ChatWithUserTest extends ChatTestBase {

    @Test
    public void textAndEmojiGoBothWaysAndStayInTheHistory() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        PacketCollector inbox = inbox(peer);
        loginAndConnect(me);

        FormClient chat = openChat(bob);
        type(chat, R.id.formclient_text, "你好 Bob [emoji_1]");
        click(chat, R.id.formclient_btsend);
        // The [emoji_1] tag must reach the peer unchanged in the body.
        assertEquals("你好 Bob [emoji_1]", nextBody(inbox));

        // The look-up of the first answer's sender answers last: the answers still come in order.
        holdFirstLookUp();
        say(peer, me, "Hi 小明");
        say(peer, me, "在吗");
        // 3 counts the sent message plus the two replies; index 1 must be the first reply.
        waitUntil(() -> FormClient.getMessages(chat).size() == 3);
        Message answer = FormClient.getMessages(chat).get(1);
        assertEquals("Hi 小明", answer.getMsgContent());
        assertEquals("在吗", FormClient.getMessages(chat).get(2).getMsgContent());

        // A second chat screen must show the same three messages in the same order.
        FormClient again = openChat(bob);
        assertEquals(3, FormClient.getMessages(again).size());
        assertTrue(FormClient.getMessages(again).get(0).getMsgContent().startsWith("你好 Bob"));
        assertEquals("在吗", FormClient.getMessages(again).get(2).getMsgContent());
    }

    /** Long-presses the message's text and picks copy, forward or delete in the menu. */
    private static void menu(FormClient chat, int position, int item) {
        View row = FormClient.getAdapter(chat).getView(position, null, FormClient.getListView(chat));
        // The long-press goes on the row's text view, and the menu it opens is then the latest
        // dialog.
        row.findViewById(R.id.formclient_row_msg).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(item).performClick();
    }

    @Test
    public void aMessageCanBeCopiedForwardedAndDeleted() throws Exception {
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        JSONObject me = user("小明");
        loginAndConnect(me);
        // The message arrives before the chat is opened, so the screen must pick it up; wait until
        // it lists it.
        say(peer, me, "明天见");
        FormClient chat = openChat(bob);
        waitUntil(() -> FormClient.getMessages(chat).size() == 1);

        menu(chat, 0, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明天见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Forward opens the new-chat picker with the message text as msg.
        menu(chat, 0, R.id.tv_intransit);
        assertEquals(ActivityCreateNewChat.class, driver.run(java.time.Duration.ofMillis(200)).getClass());
        assertEquals("明天见", driver.current().getIntent().getStringExtra("msg"));

        // Delete removes the message from the screen and from storage, as the reopened chat shows.
        menu(chat, 0, R.id.tv_del);
        assertEquals(0, FormClient.getMessages(chat).size());
        assertEquals(0, FormClient.getMessages(openChat(bob)).size());
    }
}
