/*
 * Hands a finished BitmapLoadTask's view, bitmap and source path to its callback, on the handler's
 * thread.
 */
package unnamed;

class LoadCompleteRunnable implements Runnable {
	final BitmapLoadTask loadTask;
	LoadCompleteRunnable(BitmapLoadTask loadtask) {
		super();
		loadTask = loadtask;
	}
	@Override
	public void run() {
		loadTask.callback.imageLoad(loadTask.imageView, loadTask.bitmap,
				loadTask.sourcePath);
	}
}
