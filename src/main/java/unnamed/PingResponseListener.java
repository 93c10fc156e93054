/*
 * Handles the reply to the connection's pending ping. It logs the round-trip latency, clears
 * pingId and cancels the alarm held in pingIntent.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class PingResponseListener implements PacketListener{
	PingResponseListener(XmppConnection conn)
	{
		this.connection = conn;
	}
	@Override
	public void processPacket(Packet packet) {
		// Only a packet whose ID equals the stored pingId counts; any other packet leaves the ping
		// pending.
		if (packet != null && packet.getPacketID().equals(connection.pingId)) {
			// Latency runs from pingStartTime; for example, 250 ms is logged as "server latency
			// 0.250s".
			double totalTime = System.currentTimeMillis() - connection.pingStartTime;
			AppLog.info(String.format("Ping: server latency %1.3fs",
						totalTime / 1000.0));
			connection.pingId = null;
			AlarmManager alarmMgr = (AlarmManager)connection.service.getSystemService(Context.ALARM_SERVICE);
   			alarmMgr.cancel(connection.pingIntent);
		}
	}
	final XmppConnection connection;

}
