/*
 * Callback contract for connection state changes, incoming messages and changes in a message's
 * send state.
 */
package unnamed;

import com.taltato.app.db.entity.Message;

public interface ConnectionMessageListener {
	public void connectionStatusChanged(int connectedState, String reason);

	public void newMessageComing(Message msg);

	public void sendStateChanged(Message msg);
}
