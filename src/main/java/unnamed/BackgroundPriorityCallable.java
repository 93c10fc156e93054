package unnamed;

import android.os.Process;

/**
 * Runs the task's background work and passes its result on through postResult.
 */
class BackgroundPriorityCallable extends BackgroundTask.WorkerCallable {
    final BackgroundTask outer;

    BackgroundPriorityCallable(BackgroundTask self) {
        outer = self;
    }

    // Marks the task as invoked and runs its work at background thread priority.
    @Override
    public Object call() throws Exception {
        // The flag is set before the work starts, so it holds even if the work throws.
        outer.invoked.set(true);
        // 10 is Process.THREAD_PRIORITY_BACKGROUND.
        Process.setThreadPriority(10);
        return outer.postResult(outer.doInBackground(params));
    }
}
