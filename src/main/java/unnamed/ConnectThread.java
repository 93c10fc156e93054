/*
 * Runs the XMPP connect-and-login sequence off the main thread for XXService and reports the
 * outcome back to the service. A new XmppConnection is stored on the service before login, and a
 * successful login triggers a roster refresh. The finally block then clears the service's
 * connecting-thread reference.
 */
package unnamed;

import com.taltato.app.service.XXService;

public class ConnectThread extends Thread {
    final XXService service;
    final String password;
    final String username;

    public ConnectThread(XXService service, String username, String password) {
        this.service = service;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // try to log in with the given username and password
            XXService.postStatusUpdate(this.service);
            // 创建连接对象
            XXService.setConnection(this.service, new XmppConnection(this.service));
            // 调用连接对象方法进行连接
            if (XXService.getConnection(this.service).login(this.username, this.password))
                XXService.postRosterRefresh(this.service);
            else
                service.postConnectionFailed("login failed");
        } catch (XmppException e) {
            // report the failure together with its cause
            String reason = e.getLocalizedMessage();
            // The cause's message is appended on a new line so both levels of the error reach
            // postConnectionFailed.
            if (e.getCause() != null) {
                reason += "\n" + e.getCause().getLocalizedMessage();
            }
            service.postConnectionFailed(reason);
            AppLog.info(XXService.class, "YaximXMPPException in doConnect():");
            e.printStackTrace();

        } finally {
            // Clearing happens in finally, so it runs after a successful login, a false login
            // result or an XmppException alike.
            if (XXService.getConnectingThread(this.service) != null) {
                synchronized (XXService.getConnectingThread(this.service)) {
                    // null out the reference to this thread
                    XXService.setConnectingThread(this.service, (Thread) null);
                }
            }
        }
    }
}
