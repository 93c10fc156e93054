package com.taltato.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.db.entity.Message;
import com.taltato.app.service.XXService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 85, 87, 88: the chat service, the comment receiver and the check-service receiver. */
public class ChatServiceTest extends ChatTestBase {

    @Test
    public void theServiceLogsInAndReconnectsOnTheAlarm() throws Exception {
        XXService chatService = loginAndConnect(user("小明"));
        // The login thread ends after the roster has loaded.
        waitUntil(() -> XXService.getConnectingThread(chatService) == null);
        chatService.logout();
        assertFalse(chatService.isAuthenticated());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.taltato.app.RECONNECT_ALARM"));
        waitUntil(chatService::isAuthenticated);
    }

    @Test
    public void aCommentBroadcastRaisesANotificationToTheCommentList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Message message = new Message();
        message.setMsgContent("Bob 评论了你的动态");
        app.sendOrderedBroadcast(new Intent("com.taltato.app.dynamic.comment").putExtra("msage", message), null);
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("你收到一条评论", String.valueOf(notification.tickerText));
        assertEquals(CourtyardMessageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theCheckBroadcastStartsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.taltato.app.checkServicebroadcasreceiver"));
        settle();
        assertEquals("com.taltato.app.service.XXService", shadowOf(app).getNextStartedService().getAction());
    }
}
