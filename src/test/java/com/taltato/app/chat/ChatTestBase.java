package com.taltato.app.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.R;
import com.taltato.app.service.XXService;
import com.taltato.app.support.AppTest;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import server.BackendServer;
import unnamed.XmppConnection;

/**
 * Chat tests: the app and a peer talk through the prosody of stubs/xmpp (stubs/xmpp/start.sh
 * must have started it). Users that the server creates get their XMPP account there.
 */
public abstract class ChatTestBase extends AppTest {

    static {
        System.setProperty("xmpp.config", new File(System.getenv().getOrDefault("XMPP_DATA", "/tmp/taltato-xmpp"), "prosody.cfg.lua").getPath());
    }

    protected static final String PASSWORD = "secret1";
    private static final Random RANDOM = new Random();
    private final List<XMPPConnection> peers = new ArrayList<>();
    protected ServiceController<XXService> service;

    @After
    public void closePeers() {
        for (XMPPConnection peer : peers) {
            peer.disconnect();
        }
        if (service != null) {
            XXService.getHandler(service.get()).removeCallbacksAndMessages(null);
            service.get().logout();
        }
    }

    /** A new person account (a fresh mobile as user name) with a full profile in community 1. */
    protected JSONObject user(String nickName) {
        JSONObject user = account("13" + (100000000 + RANDOM.nextInt(899999999)), PASSWORD, nickName, 1);
        return user;
    }

    /** The chat service, created as the system would create it, ready to be bound. */
    protected XXService createService() {
        service = Robolectric.buildService(XXService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XXService.class),
                service.get().onBind(new Intent(RuntimeEnvironment.getApplication(), XXService.class)));
        return service.get();
    }

    /** Logs the user in on the login screen (to Home), then starts the chat service and waits for its XMPP login. */
    protected XXService loginAndConnect(JSONObject user) throws Exception {
        XXService chat = createService();
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_user_name, user.getString("userName"));
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.bt_login);
        waitUntil(() -> driver.current() instanceof HomeActivity);
        service.startCommand(0, 1);
        waitUntil(chat::isAuthenticated);
        return chat;
    }

    /** A second user's plain smack connection. */
    protected XMPPConnection peer(JSONObject user) throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration(XmppConnection.HOST, XmppConnection.PORT, XmppConnection.DOMAIN);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection peer = new XMPPConnection(config);
        peer.connect();
        peer.login(user.getString("userName"), PASSWORD, "peer");
        peers.add(peer);
        return peer;
    }

    protected static String jid(JSONObject user) {
        return user.getString("userName") + "@" + XmppConnection.DOMAIN;
    }

    protected static void say(XMPPConnection from, JSONObject to, String body) {
        Message message = new Message(jid(to), Message.Type.chat);
        message.setBody(body);
        from.sendPacket(message);
    }

    /** The notifications the app shows now. */
    protected static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    protected static PacketCollector inbox(XMPPConnection peer) {
        return peer.createPacketCollector(new PacketTypeFilter(Message.class));
    }

    /** The next chat message body the peer gets within 5 s, or null. */
    protected static String nextBody(PacketCollector inbox) {
        Message message = (Message) inbox.nextResult(5000);
        return message == null ? null : message.getBody();
    }

    /** The chat screen with the peer, as the conversation list opens it. */
    protected FormClient openChat(JSONObject peer) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormClient.class);
        intent.putExtra("username", peer.getString("userName"));
        intent.putExtra("nickName", peer.getString("nickName"));
        intent.putExtra("userId", peer.getString("userId"));
        intent.putExtra("headImg", "");
        intent.putExtra("userType", "0");
        intent.putExtra("userCode", peer.getString("userCode"));
        FormClient chat = (FormClient) driver.start(intent);
        settle();
        return chat;
    }

    /** Holds the sender look-up of the next message for a second while the server answers other calls; true until it is asked. */
    protected AtomicBoolean holdFirstLookUp() {
        BackendServer.Endpoint lookUp = server.endpoint("client/queryUserInfoByUserName");
        AtomicBoolean first = new AtomicBoolean(true);
        server.on("client/queryUserInfoByUserName", call -> {
            if (first.getAndSet(false)) {
                server.getStore().wait(1000);
            }
            return lookUp.handle(call);
        });
        return first;
    }
}
