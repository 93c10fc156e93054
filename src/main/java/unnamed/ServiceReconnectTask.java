/*
 * Wraps a call to XXService.onConnected on the given service in a Runnable so it can be scheduled
 * and run later.
 */
package unnamed;

import com.taltato.app.service.XXService;

public class ServiceReconnectTask implements Runnable {
    final XXService service;


    public ServiceReconnectTask(XXService service) {
        this.service = service;
    }

    @Override
    public void run() {
        XXService.onConnected(this.service);
    }
}
