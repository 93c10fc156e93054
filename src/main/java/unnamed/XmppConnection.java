/*
 * Owns one Smack connection for the chat service, configured once in the constructor. login
 * connects, re-registers the four listeners, authenticates and announces presence. The roster and
 * presence methods then act on that same connection, and sendMessage sends only while
 * isAuthenticated holds. logout hands the shutdown to a separate thread.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.taltato.app.service.XXService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.carbons.CarbonManager;

/**
 * The XMPP connection of the chat service. Host, port and service domain come from the Java
 * system properties xmpp.host, xmpp.port and xmpp.domain.
 */
public class XmppConnection {
	public static final String HOST = System.getProperty("xmpp.host", "127.0.0.1");
	public static final int PORT = Integer.getInteger("xmpp.port", 15222);
	public static final String DOMAIN = System.getProperty("xmpp.domain", "localhost");

	final XXService service;
	final XMPPConnection xmppConnection;
	String pingId;
	long pingStartTime;
	PendingIntent pingIntent;
	/**
	 * Created once per instance so that login can remove and re-add the very same objects.
	 */
	private final ConnectionStateListener connectionStateListener;
	private final IncomingMessageListener incomingMessageListener;
	private final MessageFailureListener messageFailureListener;
	private final PingResponseListener pingResponseListener;

	public XmppConnection(XXService service) {
		this.service = service;
		this.connectionStateListener = new ConnectionStateListener(this);
		this.incomingMessageListener = new IncomingMessageListener(this);
		this.messageFailureListener = new MessageFailureListener(this);
		this.pingResponseListener = new PingResponseListener(this);
		ConnectionConfiguration config = new ConnectionConfiguration(HOST, PORT, DOMAIN);
		// TLS is used when the server offers it, and automatic reconnection is off, so a dropped
		// connection stays down until login runs again.
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		config.setSASLAuthenticationEnabled(true);
		config.setReconnectionAllowed(false);
		// A static Smack setting: PLAIN is put at preference index 0, which affects every
		// connection in the process.
		SASLAuthentication.supportSASLMechanism("PLAIN", 0);
		this.xmppConnection = new XMPPConnection(config);
	}

	public boolean login(String account, String password) throws XmppException {
		try {
			if (!xmppConnection.isConnected()) {
				xmppConnection.connect();
			}
			// Removing before adding keeps a repeated login from registering each listener twice.
			xmppConnection.removeConnectionListener(connectionStateListener);
			xmppConnection.removePacketListener(incomingMessageListener);
			xmppConnection.removePacketListener(messageFailureListener);
			xmppConnection.removePacketListener(pingResponseListener);
			xmppConnection.addConnectionListener(connectionStateListener);
			// Message packets, error-type messages and IQ packets each go to their own listener;
			// an error message matches both of the first two filters.
			xmppConnection.addPacketListener(incomingMessageListener, new PacketTypeFilter(Message.class));
			xmppConnection.addPacketListener(messageFailureListener, new MessageTypeFilter(Message.Type.error));
			xmppConnection.addPacketListener(pingResponseListener, new PacketTypeFilter(IQ.class));
			// Connecting and authenticating are skipped when already done, so login on a live
			// session only refreshes the listeners, presence and carbons.
			if (!xmppConnection.isAuthenticated()) {
				xmppConnection.login(account, password);
			}
			setStatusFromConfig();
			CarbonManager.enableCarbons(xmppConnection);
		} catch (XMPPException e) {
			// Smack errors keep their message and wrapped cause; anything else becomes a "login
			// error" XmppException.
			throw new XmppException(e.getLocalizedMessage(), e.getWrappedThrowable());
		} catch (Exception e) {
			throw new XmppException("login error", e);
		}
		return isAuthenticated();
	}

	public boolean logout() {
		if (xmppConnection.isConnected()) {
			// The caller gets true at once, whether or not a shutdown was started.
			new ShutdownThread(this).start();
		}
		return true;
	}

	public boolean isAuthenticated() {
		return xmppConnection.isConnected() && xmppConnection.isAuthenticated();
	}

	/** 发送聊天消息，未登录时标记为发送失败 */
	public void sendMessage(Context context, com.taltato.app.db.entity.Message message,
			ConnectionMessageListener listener) {
		if (isAuthenticated()) {
			Message msg = new Message(message.getMsgTo(), Message.Type.chat);
			msg.setBody(message.getMsgContent());
			xmppConnection.sendPacket(msg);
		} else {
			// When not logged in, nothing is sent and send state 1 marks the message as failed;
			// the listener is called in both cases.
			message.setSendState(1);
		}
		if (listener != null) {
			listener.sendStateChanged(message);
		}
	}

	public void setStatusFromConfig() {
		if (isAuthenticated()) {
			// Presence goes out only on an authenticated connection; otherwise both status methods
			// do nothing.
			xmppConnection.sendPacket(new Presence(Presence.Type.available));
		}
	}

	public void setStatusOffline() {
		if (isAuthenticated()) {
			xmppConnection.sendPacket(new Presence(Presence.Type.unavailable));
		}
	}

	static String resolveUsername(XmppConnection connection, String from) {
		// Strips the resource from a full JID, so "a@host/phone" gives "a@host"; the connection
		// argument goes unused.
		return StringUtils.parseBareAddress(from);
	}

	public void addRosterItem(String user, String alias, String group) throws XmppException {
		try {
			xmppConnection.getRoster().createEntry(user, alias, new String[] { group });
		} catch (XMPPException e) {
			throw new XmppException(e.getLocalizedMessage());
		}
	}

	public void addRosterGroup(String group) {
		xmppConnection.getRoster().createGroup(group);
	}

	public void removeRosterItem(String user) throws XmppException {
		Roster roster = xmppConnection.getRoster();
		try {
			RosterEntry entry = roster.getEntry(user);
			if (entry != null) {
				roster.removeEntry(entry);
			}
		} catch (XMPPException e) {
			throw new XmppException(e.getLocalizedMessage());
		}
	}

	public void moveRosterItemToGroup(String user, String group) throws XmppException {
		Roster roster = xmppConnection.getRoster();
		RosterEntry entry = roster.getEntry(user);
		if (entry == null) {
			return;
		}
		try {
			// The entry first leaves every group it is in, so it ends up only in the target group,
			// which is created if missing.
			for (RosterGroup old : entry.getGroups()) {
				old.removeEntry(entry);
			}
			RosterGroup target = roster.getGroup(group);
			if (target == null) {
				target = roster.createGroup(group);
			}
			target.addEntry(entry);
		} catch (XMPPException e) {
			throw new XmppException(e.getLocalizedMessage());
		}
	}

	public void renameRosterItem(String user, String newName) throws XmppException {
		RosterEntry entry = xmppConnection.getRoster().getEntry(user);
		if (entry == null) {
			// Removal and move skip an unknown user, but rename throws.
			throw new XmppException("JID: " + user + " not found");
		}
		entry.setName(newName);
	}

	public void renameRosterGroup(String group, String newGroup) {
		RosterGroup rosterGroup = xmppConnection.getRoster().getGroup(group);
		if (rosterGroup != null) {
			rosterGroup.setName(newGroup);
		}
	}

	public void requestAuthorizationForRosterItem(String user) {
		// A subscribe presence asks the user to share their presence with this account.
		Presence request = new Presence(Presence.Type.subscribe);
		request.setTo(user);
		xmppConnection.sendPacket(request);
	}
}
