package unnamed;

import com.taltato.app.view.floatrefreshscrollview.RefreshFloatScrollView;

/**
 * Puts the header back to rest after a refresh has finished.
 */
public class ResetHeaderTask implements Runnable {

	final RefreshFloatScrollView view;

	public ResetHeaderTask(RefreshFloatScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.resetHeaderView();
	}
}
