// Stand-in for the app's backend: the chat entry and messages endpoints,
// the chat's user look-up and photo upload, the users' accounts on the XMPP server and the notices
// that the system account sends there.
package server;

import java.io.IOException;

import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * Opening a chat, the chat roster's user look-up, chat photos, pushed articles and feedback. When
 * the system property "xmpp.config" names a prosody config (the copy that stubs/xmpp/start.sh makes), every
 * user that the server creates also gets an account there (same name and password; a new
 * password is set there too), and notices go there from the system account "service" (xmpp.host,
 * xmpp.port, xmpp.domain as for the app).
 */
final class ChatApi {

	private final Store store;

	ChatApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/intoChatWindow", this::intoChatWindow);
		server.on("client/queryUserInfoByUserName", this::queryUserInfoByUserName);
		server.on("client/uploadPhotoForChat", this::uploadPhotoForChat);
		server.on("client/pushMessageDetail", this::pushMessageDetail);
		server.on("client/createFeedBack", this::createFeedBack);
	}

	/** Registers the user on the XMPP server named by the system property xmpp.config (nothing when unset). */
	static void registerXmpp(String userName, String password) {
		String config = System.getProperty("xmpp.config");
		if (config == null || userName == null || password == null) {
			return;
		}
		try {
			Process process = new ProcessBuilder("prosodyctl", "--config", config, "register", userName,
					System.getProperty("xmpp.domain", "localhost"), password).redirectErrorStream(true)
							.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			if (process.waitFor() != 0) {
				System.err.println("prosodyctl register " + userName + " failed: " + process.exitValue());
			}
		} catch (IOException | InterruptedException e) {
			System.err.println("prosodyctl register " + userName + ": " + e);
		}
	}

	/**
	 * Sends the body (a JSON object, as the app reads chat bodies) to the user over XMPP as the
	 * system account: the store's user "service", made when missing. On a thread of its own;
	 * nothing when xmpp.config is unset.
	 */
	static void notice(Store store, Long userId, JSONObject body) {
		JSONObject to = store.user(userId);
		if (System.getProperty("xmpp.config") == null || to == null) {
			return;
		}
		JSONObject system = store.userByLogin("service");
		if (system == null) {
			system = store.newUser("service", String.valueOf(10000000 + (long) (Math.random() * 89999999)));
			system.put("nickName", "系统消息");
		}
		String password = system.getString("password");
		String domain = System.getProperty("xmpp.domain", "localhost");
		Message message = new Message(to.getString("userName") + "@" + domain, Message.Type.chat);
		message.setBody(body.toJSONString());
		new Thread(() -> {
			ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("xmpp.host", "127.0.0.1"),
					Integer.getInteger("xmpp.port", 15222), domain);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			XMPPConnection connection = new XMPPConnection(config);
			try {
				connection.connect();
				connection.login("service", password, "server");
				connection.sendPacket(message);
			} catch (XMPPException e) {
				System.err.println("notice to " + message.getTo() + ": " + e);
			} finally {
				connection.disconnect();
			}
		}).start();
	}

	/** The peer as the session user sees it; refused when either has blacklisted the other. */
	private Reply intoChatWindow(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject other = store.user(call.lng("userId"));
		if (other == null) {
			return Reply.fail("用户不存在");
		}
		if (store.blacklisted(other.getLong("userId"), me.getLong("userId"))) {
			return Reply.fail("对方已将你拉黑，无法聊天");
		}
		if (store.blacklisted(me.getLong("userId"), other.getLong("userId"))) {
			return Reply.fail("你已将对方拉黑，无法聊天");
		}
		return Reply.ok(store.userView(other, me));
	}

	/** The user of an XMPP local name (the userName), for the chat roster. */
	private Reply queryUserInfoByUserName(Call call) {
		JSONObject user = store.userByLogin(call.str("userName"));
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		return Reply.ok(store.userView(user, call.user()));
	}

	/** Keeps the uploaded photo; the chat message then carries its path. */
	private Reply uploadPhotoForChat(Call call) {
		if (call.user() == null) {
			return AccountApi.notLoggedIn();
		}
		String path = call.file("photoFile");
		if (path == null) {
			return Reply.fail("请选择图片");
		}
		JSONObject photo = new JSONObject(true);
		photo.put("photoId", store.nextId());
		photo.put("photoSrc", path);
		photo.put("photoMid", path);
		photo.put("photoMin", path);
		photo.put("userId", call.user().getLong("userId"));
		store.table("chatPhotos").add(photo);
		return Reply.ok(photo);
	}

	/** A pushed article (seed table pushMessages). */
	private Reply pushMessageDetail(Call call) {
		JSONObject message = store.find("pushMessages", "pushMessageId", call.lng("pushMessageId"));
		if (message == null) {
			return Reply.fail("该消息不存在");
		}
		return Reply.ok(message);
	}

	private Reply createFeedBack(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		String content = call.str("feedbackContent");
		if (content == null || content.isEmpty()) {
			return Reply.fail("请输入反馈内容");
		}
		JSONObject feedback = new JSONObject(true);
		feedback.put("feedbackId", store.nextId());
		feedback.put("userId", me.getLong("userId"));
		feedback.put("feedbackType", call.integer("feedbackType", 0));
		feedback.put("feedbackContent", content);
		feedback.put("createTime", System.currentTimeMillis());
		store.table("feedbacks").add(feedback);
		return Reply.ok("感谢您的反馈", null);
	}
}
