package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work run at background priority by BackgroundPriorityCallable; its result is handed on through
 * postResult.
 */
public abstract class BackgroundTask {
	final AtomicBoolean invoked = new AtomicBoolean();

	protected abstract Object doInBackground(Object... params);

	Object postResult(Object result) {
		return result;
	}

	abstract static class WorkerCallable implements Callable<Object> {
		Object[] params;
	}
}
