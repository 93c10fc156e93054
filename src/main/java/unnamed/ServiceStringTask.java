/*
 * Wraps a call to XXService.connectionFailed in a Runnable, holding the failure text given at
 * construction until the task runs.
 */
package unnamed;

import com.taltato.app.service.XXService;

public class ServiceStringTask implements Runnable {
    final XXService service;
    final String text;

    public ServiceStringTask(XXService service, String text) {
        this.service = service;
        this.text = text;
    }

    @Override
    public void run() {
        XXService.connectionFailed(this.service, text);
    }
}
