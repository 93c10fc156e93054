package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;

import org.apache.http.Header;

import java.util.Date;

/**
 * Fills the sender's roster row from client/queryUserInfoByUserName (NewMessageTask has stored the
 * message), then passes the message on to the screen listening, unless that is a chat screen, and
 * notifies unless the open chat is with the sender.
 */
public class QueryUserCallback extends AsyncHttpResponseHandler {
    final XXService service;
    final Long userId;
    final String userName;
    final Message msg;
    final SQLiteDatabase database;
    final Roster[] roster;
    final String from;
    final Date lastTime;

    public QueryUserCallback(XXService service, Long userId, String userName, Message msg,
            SQLiteDatabase database, Roster[] roster, String from, Date lastTime) {
        this.service = service;
        this.userId = userId;
        this.userName = userName;
        this.msg = msg;
        this.database = database;
        this.roster = roster;
        this.from = from;
        this.lastTime = lastTime;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
        if (!"1".equals(body.getFlag())) {
            return;
        }
        User other = JSON.parseObject(body.getContent(), User.class);
        Roster old = DBHelper.getRosterByUser(other.getUserId(), userId.longValue());
        // A look-up that answers after a newer message of this user was stored keeps that one.
        boolean newest = old == null || old.getLastTime() <= lastTime.getTime();
        Roster r = roster[0];
        r.setUserName(from);
        r.setUserId(other.getUserId());
        r.setNickName(other.getNickName());
        r.setHeadImg(other.getHeadImg());
        r.setUserCode(other.getUserCode());
        r.setUserType(other.getUserType());
        if (other.getEmployee() != null) {
            r.setSex(other.getEmployee().getSex());
            r.setAge(other.getEmployee().getAge());
        }
        r.setLoginUserId(userId);
        r.setLastMsg(newest ? msg.getMsgContent() : old.getLastMsg());
        r.setLastTime(newest ? lastTime.getTime() : old.getLastTime());
        r.setTop(old == null ? "0" : old.getTop());
        r.setNewMsgNum(old == null || old.getNewMsgNum() == null ? 1 : old.getNewMsgNum() + 1);
        service.saveRosterTable(r, database, UserPrefs.getUserInfo(service), other.getUserId());
        ConnectionMessageListener listener = XXService.getConnectionListener(service);
        if (listener != null && !(listener instanceof FormClient)) {
            listener.newMessageComing(msg);
        }
        // 屏蔽了该用户的消息时不通知
        boolean shielded = PrefUtils.getPrefBoolean(service, "set_msg_shielding" + other.getUserId(), false);
        service.showNotification(from, msg.getMsgContent(), msg, newest && !chattingWith(service, from) && !shielded, lastTime, r);
    }

    /** Whether the chat screen open now is the one with this jid. */
    static boolean chattingWith(XXService service, String from) {
        ConnectionMessageListener listener = XXService.getConnectionListener(service);
        return service.isChatting() && listener instanceof FormClient
                && from.equals(FormClient.getUsername((FormClient) listener) + "@" + XmppConnection.DOMAIN);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Without the user info the roster row stays as it is; the message still goes on.
        ConnectionMessageListener listener = XXService.getConnectionListener(service);
        if (listener != null && !(listener instanceof FormClient)) {
            listener.newMessageComing(msg);
        }
        service.showNotification(from, msg.getMsgContent(), msg, !chattingWith(service, from), lastTime, roster[0]);
    }
}
