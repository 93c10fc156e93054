/*
 * Thread that disconnects the wrapped Smack connection off the calling thread, logging when it
 * starts and finishes.
 */
package unnamed;

class ShutdownThread extends Thread
{
	ShutdownThread(XmppConnection conn)
	{
		this.connection = conn;
	}
	public void run()
	{
		AppLog.debug("shutDown thread started");
		connection.xmppConnection.disconnect();
		AppLog.debug("shutDown thread finished");
	}

	final XmppConnection connection;
}
