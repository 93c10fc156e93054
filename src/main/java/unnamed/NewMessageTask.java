package unnamed;

import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.MsgType;
import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;

import org.jivesoftware.smack.util.StringUtils;

import java.util.Date;

/**
 * Turns an incoming chat message into a stored message; the sender's roster is looked up first
 * (QueryUserCallback saves both and notifies). Event notices from the system account
 * (service@domain) are also kept in the event message tables.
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
        if (("service@" + XmppConnection.DOMAIN).equals(from)) {
            // 系统账号的活动通知：存入活动消息表
            service.saveEventMessage(msg, user);
        }
        XXService.queryRoster(service, from, lastTime, StringUtils.parseName(from), user.getUserId(), msg);
    }
}
