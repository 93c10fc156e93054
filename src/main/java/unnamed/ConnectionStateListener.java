/*
 * Smack connection listener that reports only unexpected closes to the owning connection's
 * service. The other callbacks are empty.
 */
package unnamed;

import org.jivesoftware.smack.ConnectionListener;

class ConnectionStateListener implements ConnectionListener {
	ConnectionStateListener(XmppConnection conn) {
		this.connection = conn;
	}

	public void connectionClosed() {
	}

	public void connectionClosedOnError(Exception e) {
		// The exception text is passed on as the failure reason; a normal close through
		// connectionClosed reports nothing.
		this.connection.service.postConnectionFailed(e.getMessage());
	}

	public void reconnectingIn(int seconds) {
	}

	public void reconnectionFailed(Exception e) {
	}

	public void reconnectionSuccessful() {
	}

	final XmppConnection connection;
}
