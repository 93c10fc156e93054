/*
 * Smack packet listener that logs each message packet it receives as unsent, with its body and
 * packet ID.
 */
package unnamed;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class MessageFailureListener implements PacketListener {
	MessageFailureListener(XmppConnection conn) {
		this.connection = conn;
	}

	public void processPacket(Packet packet) {
		try {
			if (packet instanceof Message) {
				Message msg = (Message) packet;
				String chatMessage = msg.getBody();

				// A missing packet ID is written as "null". For example, body "hi" with ID "a1"
				// gives "message hi could not be sent (ID:a1)".
				Log.d("SmackableImp", (new StringBuilder(
						"message ")).append(chatMessage).append(" could not be sent (ID:").append(msg.getPacketID() == null ? "null" : msg.getPacketID()).append(")").toString());
			}
		} catch (Exception e) {
			AppLog.error("failed to process packet:");
			e.printStackTrace();
		}
	}

	final XmppConnection connection;
}
