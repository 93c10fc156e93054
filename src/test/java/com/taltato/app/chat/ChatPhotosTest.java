/*
 * Drives photo sending, photo viewing and forwarding through the chat screens, against the server
 * store and a live XMPP peer. Picked files reach the open chat screen through the image-selected
 * broadcast. They are uploaded into the store's chatPhotos table and go out to the peer as an
 * [img]path[/img] body. A received [img] body is opened in the picture viewer and forwarded into
 * the new-chat picker, and the picker forwards its message to the chosen friend. In each test the
 * users, the peer connection and its inbox collector are set up before the app logs in, so nothing
 * the app sends later is missed.
 */
package com.taltato.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.activity.ActivityCreateNewChat;
import com.taltato.app.activity.ViewChatPicsActivity;
import com.taltato.app.support.AppDriver;
import com.taltato.app.R;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Jobs 62, 63 and 64: sending a photo, viewing and forwarding one, starting a new chat that forwards a message. */
public class ChatPhotosTest extends ChatTestBase {

    @Test
    public void aPickedPhotoIsUploadedAndSentAsAnImageMessage() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        // The collector is created before login so it already exists when the app sends; nextBody
        // later takes the first message from it, waiting up to 5 s.
        PacketCollector inbox = inbox(peer);
        loginAndConnect(me);
        FormClient chat = openChat(bob);

        // A real 40x30 green PNG in the app's cache dir gives the upload an actual image file to
        // read and send.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "park.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picked paths travel as the filePath string list of the image-selected broadcast,
        // sent from the open chat screen.
        chat.sendBroadcast(new Intent("lNc_imageSelectedAction").putStringArrayListExtra("filePath", picked));

        // The upload is asynchronous, so wait for the first photo row; its stored photoSrc then
        // fixes the expected body, e.g. a stored path P must reach the peer as exactly
        // [img]P[/img].
        waitUntil(() -> !server.getStore().table("chatPhotos").isEmpty());
        String path = server.getStore().table("chatPhotos").get(0).getString("photoSrc");
        assertEquals("[img]" + path + "[/img]", nextBody(inbox));
    }

    @Test
    public void twoPickedPhotosOfOneNameStayTwoPictures() throws Exception {
        JSONObject bob = user("Bob");
        loginAndConnect(user("小明"));
        FormClient chat = openChat(bob);
        ArrayList<String> picked = new ArrayList<>();
        for (int colour : new int[] { Color.GREEN, Color.RED }) {
            // Folder names come from the list size so far, giving album0 then album1, so both
            // files can be called park.png yet stay two different files with different colours.
            File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + picked.size());
            folder.mkdirs();
            File picture = new File(folder, "park.png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(picture.getPath());
        }
        chat.sendBroadcast(new Intent("lNc_imageSelectedAction").putStringArrayListExtra("filePath", picked));

        // Two pictures with one file name must give two chat photos with distinct photoSrc values,
        // so neither upload replaces the other.
        waitUntil(() -> FormClient.getPhotos(chat).size() == 2);
        assertNotEquals(FormClient.getPhotos(chat).get(0).getPhotoSrc(), FormClient.getPhotos(chat).get(1).getPhotoSrc());
    }

    @Test
    public void aNewChatWithAFriendForwardsTheMessage() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        // Follows are written both ways straight into the store's follows table, and the picker is
        // then expected to list exactly one friend.
        follow(me, bob);
        follow(bob, me);
        XMPPConnection peer = peer(bob);
        PacketCollector inbox = inbox(peer);
        loginAndConnect(me);

        // The msg extra is the text the picker forwards once a friend is chosen.
        ActivityCreateNewChat picker = (ActivityCreateNewChat) driver.start(new Intent(RuntimeEnvironment.getApplication(),
                ActivityCreateNewChat.class).putExtra("msg", "周末一起去徒步吗"));
        ListView friends = (ListView) picker.findViewById(R.id.lv_friends);
        waitUntil(() -> ActivityCreateNewChat.getAttentions(picker).size() == 1);
        friends.performItemClick(new View(picker), 1, 1);
        // Choosing the friend must open the chat with that user, send the carried text to the
        // peer, and finish the picker.
        waitUntil(() -> driver.current() instanceof FormClient);
        assertEquals(bob.getString("userName"), FormClient.getUsername((FormClient) driver.current()));
        assertEquals("周末一起去徒步吗", nextBody(inbox));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aNewChatWithNoFriendsOffersNoMoreToLoad() throws Exception {
        loginAndConnect(user("小明"));
        ActivityCreateNewChat picker = (ActivityCreateNewChat) driver.start(new Intent(RuntimeEnvironment.getApplication(),
                ActivityCreateNewChat.class).putExtra("msg", "周末一起去徒步吗"));
        // With no friends, once loading settles, the list footer's content must be hidden, so
        // nothing further is offered to load.
        settle();
        assertEquals(View.GONE, picker.findViewById(R.id.lv_friends).findViewById(R.id.xlistview_footer_content).getVisibility());
    }

    @Test
    public void aReceivedPhotoOpensInTheViewerAndCanBeForwarded() throws Exception {
        JSONObject me = user("小明");
        JSONObject bob = user("Bob");
        XMPPConnection peer = peer(bob);
        loginAndConnect(me);
        FormClient chat = openChat(bob);
        // The peer sends an [img] body holding a server path, which the chat shows as a picture
        // message.
        say(peer, me, "[img]upload/chat/lake.png[/img]");
        waitUntil(() -> FormClient.getMessages(chat).size() == 1);

        // Row 0 is built straight from the adapter to reach its picture view and click it.
        View row = FormClient.getAdapter(chat).getView(0, null, FormClient.getListView(chat));
        row.findViewById(R.id.iv_msg_pic).performClick();
        // driver.run lets 200 ms pass and returns the activity then in front; the viewer's 1/1
        // counter means picture one of one.
        ViewChatPicsActivity viewer = (ViewChatPicsActivity) driver.run(java.time.Duration.ofMillis(200));
        assertTrue(AppDriver.texts(viewer).contains("1/1"));

        viewer.findViewById(R.id.iv_more).performClick();
        // Forward to a friend, chosen from the viewer's more popup, must open the new-chat picker
        // with the original [img] body, unchanged, as msg.
        ViewChatPicsActivity.getMorePopup(viewer).getContentView().findViewById(R.id.forward_friend).performClick();
        assertEquals(ActivityCreateNewChat.class, driver.run(java.time.Duration.ofMillis(200)).getClass());
        assertEquals("[img]upload/chat/lake.png[/img]", driver.current().getIntent().getStringExtra("msg"));
    }

    /**
     * Writes a follow row straight into the store, with a fresh id from the store and the current
     * time as createTime.
     */
    private void follow(JSONObject from, JSONObject to) {
        JSONObject follow = new JSONObject();
        follow.put("relationshipId", server.getStore().nextId());
        follow.put("userId", from.getLong("userId"));
        follow.put("beFocusedUserId", to.getLong("userId"));
        follow.put("createTime", System.currentTimeMillis());
        server.getStore().table("follows").add(follow);
    }
}
