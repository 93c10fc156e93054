/*
 * Exercises the chat service's life cycle: login, reconnecting on the reconnect alarm broadcast,
 * logging in again after boot, a comment notice from the service account, and the check broadcast
 * that starts the service. Robolectric records started services rather than running them. So the
 * boot and check cases read the recorded intent, and the boot case passes it to the service
 * controller by hand.
 */
package com.taltato.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.service.XXService;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 85, 87, 88: the chat service (and the boot), the comment notice and the check-service receiver. */
public class ChatServiceTest extends ChatTestBase {

    @Test
    public void theServiceLogsInAndReconnectsOnTheAlarm() throws Exception {
        XXService chatService = loginAndConnect(user("小明"));
        // The login thread ends after the roster has loaded.
        waitUntil(() -> XXService.getConnectingThread(chatService) == null);
        // After logout, the reconnect alarm broadcast alone must bring the service back to
        // authenticated.
        chatService.logout();
        assertFalse(chatService.isAuthenticated());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.taltato.app.RECONNECT_ALARM"));
        waitUntil(chatService::isAuthenticated);

        // The phone's boot starts the service with the app's boot action, on which it logs in.
        waitUntil(() -> XXService.getConnectingThread(chatService) == null);
        chatService.logout();
        // Recorded starts are cleared so the next one read comes from the boot broadcast.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        Intent boot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.taltato.app.action.BOOT_COMPLETED", boot.getAction());
        // Delivers the boot intent with start id 2; loginAndConnect already used id 1.
        service.withIntent(boot).startCommand(0, 2);
        waitUntil(chatService::isAuthenticated);
    }

    @Test
    public void aCommentNoticeRaisesANotificationToTheCommentList() throws Exception {
        XMPPConnection notices = peer(server.getStore().newUser("service", PASSWORD));
        JSONObject me = user("小明");
        loginAndConnect(me);
        // The body carries discussFlag "1", the comment text and a recordId; the app must show
        // notification 0 with a fixed ticker and this text, opening the comment list.
        say(notices, me, "{\"discussFlag\":\"1\",\"msgContent\":\"Bob 评论了你：真漂亮\",\"recordId\":1}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getNotification(0) != null);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("你收到一条评论", String.valueOf(notification.tickerText));
        assertEquals("Bob 评论了你：真漂亮", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(CourtyardMessageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theCheckBroadcastStartsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.taltato.app.checkServicebroadcasreceiver"));
        settle();
        // The started service intent carries the service's class name as its action, not as a
        // component.
        assertEquals("com.taltato.app.service.XXService", shadowOf(app).getNextStartedService().getAction());
    }
}
