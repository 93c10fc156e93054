package unnamed;

import com.taltato.app.view.floatrefreshscrollview.RefreshFloatScrollView;

/**
 * Runs the refresh that a pull started, once the header has shown that it is refreshing.
 */
public class AutoRefreshTask implements Runnable {

	final RefreshFloatScrollView view;

	public AutoRefreshTask(RefreshFloatScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (RefreshFloatScrollView.getRefreshListener(view) != null) {
			RefreshFloatScrollView.getRefreshListener(view).onRefresh();
		}
	}
}
