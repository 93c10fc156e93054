package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.MsgType;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;

import org.jivesoftware.smack.util.StringUtils;

import java.util.Date;

/**
 * Turns an incoming chat message into a stored message, stored and shown in the open chat of its
 * sender in the order messages arrive; the sender's roster is looked up afterwards
 * (QueryUserCallback fills the roster row and notifies). A body that is a JSON object gives the
 * message its contentType, msgmIdI, summary and text (msgContent). From the system account
 * (service@domain), a comment or like notice (with discussFlag "1" / "0") goes out as the ordered
 * broadcast com.taltato.app.dynamic.comment / .praise, and event notices are also kept in the
 * event message tables.
 */
public class NewMessageTask implements Runnable {
    final XXService service;
    final String from;
    final User user;
    final String message;
    final Date lastTime;
    final org.jivesoftware.smack.packet.Message.Type type;

    public NewMessageTask(XXService service, String from, User user, String message, Date lastTime,
            org.jivesoftware.smack.packet.Message.Type type) {
        this.service = service;
        this.from = from;
        this.user = user;
        this.message = message;
        this.lastTime = lastTime;
        this.type = type;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.setMsgFrom(from);
        msg.setChatUser(from);
        msg.setMsgTo(user.getUserName());
        msg.setMsgContent(message);
        msg.setMsgDate(lastTime);
        msg.setMsgType(MsgType.IN.name());
        msg.setLoginUserId(user.getUserId());
        msg.setHasRead(false);
        msg.setSendState(0);
        msg.setTarget("1");
        if (message.startsWith("[img]") && message.endsWith("[/img]")) {
            msg.setMsgPic(message.replace("[img]", "").replace("[/img]", ""));
            msg.setTarget("2");
        }
        JSONObject body = JSON.isValidObject(message) ? JSON.parseObject(message) : null;
        if (body != null) {
            msg.setContentType(body.getIntValue("contentType"));
            msg.setMsgmIdI(body.getString("msgmIdI"));
            msg.setSummary(body.getString("summary"));
        }
        if (("service@" + XmppConnection.DOMAIN).equals(from)) {
            if (body != null && body.containsKey("discussFlag")) {
                // 动态的评论（1）或点赞（0）通知
                msg.setMsgContent(body.getString("msgContent"));
                service.sendOrderedBroadcast(new Intent("0".equals(body.getString("discussFlag"))
                        ? "com.taltato.app.dynamic.praise" : "com.taltato.app.dynamic.comment").putExtra("msage", msg), null);
                return;
            }
            // 系统账号的活动通知：存入活动消息表
            service.saveEventMessage(msg, user);
        }
        if (body != null && body.containsKey("msgContent")) {
            msg.setMsgContent(body.getString("msgContent"));
        }
        String userName = StringUtils.parseName(from);
        DBHelper.saveMessage(msg, new DBHelper(service).getWritableDatabase(), "Messages_" + userName);
        if (QueryUserCallback.chattingWith(service, from)) {
            XXService.getConnectionListener(service).newMessageComing(msg);
        }
        XXService.queryRoster(service, from, lastTime, userName, user.getUserId(), msg);
    }
}
