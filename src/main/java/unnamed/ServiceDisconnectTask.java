/*
 * Wraps a call to XXService.onConnecting on the given service in a Runnable so it can be scheduled
 * and run later.
 */
package unnamed;

import com.taltato.app.service.XXService;

public class ServiceDisconnectTask implements Runnable {
    final XXService service;

    public ServiceDisconnectTask(XXService service) {
        this.service = service;
    }

    @Override
    public void run() {
        XXService.onConnecting(this.service);
    }
}
