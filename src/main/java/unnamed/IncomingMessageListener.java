/*
 * Smack packet listener that turns incoming chat messages into calls to the service's newMessage.
 * It unwraps received message carbons, ignores sent carbons and messages without a body, and marks
 * error messages. It takes a timestamp from the delay extension when there is one, otherwise uses
 * the current time.
 */
package unnamed;

import java.util.Date;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.carbons.Carbon;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.packet.DelayInfo;

class IncomingMessageListener implements PacketListener {
	IncomingMessageListener(XmppConnection conn) {
		this.connection = conn;
	}

	public void processPacket(Packet packet) {
		try {
			if (packet instanceof Message) {
				Message msg = (Message) packet;
				String chatMessage = msg.getBody();
				Carbon cc = CarbonManager.getCarbon(msg);
				// A received carbon carries the real message as its forwarded packet, so both the
				// message and its body are replaced by the inner ones.
				if ((cc != null) && (cc.getDirection() == Carbon.Direction.received)) {
					AppLog.debug("carbon: " + cc.toXML());
					msg = (Message) cc.getForwarded().getForwardedPacket();
					chatMessage = msg.getBody();
				} else if ((cc != null) && (cc.getDirection() == Carbon.Direction.sent)) {
					AppLog.debug("carbon: " + cc.toXML());
					Message m = (Message) cc.getForwarded().getForwardedPacket();
					if (m.getBody()==null)return;
					return;
				}
				
				if (chatMessage == null)
					return;
				boolean isError = false;
				if (msg.getType() == Message.Type.error) isError = true;
				// Error-type messages still reach newMessage, with the body prefixed "<Error> ".
				if (isError)chatMessage = "<Error> " + chatMessage;

				// The newer "urn:xmpp:delay" element is tried first, then the legacy
				// "jabber:x:delay" one.
				DelayInfo timestamp = (DelayInfo) msg.getExtension("delay", "urn:xmpp:delay");

				if (timestamp == null) timestamp = (DelayInfo) msg.getExtension("x", "jabber:x:delay");

				long timestampMilly = System.currentTimeMillis();
				if (timestamp != null) timestampMilly = timestamp.getStamp().getTime();

				String fromJid = XmppConnection.resolveUsername(this.connection, msg.getFrom());
				this.connection.service.newMessage(fromJid, chatMessage,
						new Date(timestampMilly), msg.getType());
			}
		} catch (Exception e) {
			AppLog.error("failed to process packet:");
			e.printStackTrace();
		}
	}

	final XmppConnection connection;
}
