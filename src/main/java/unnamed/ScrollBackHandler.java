package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.view.overscrollsiew.StretchScrollView;

/**
 * Moves the stretched content back one step every 20 ms after a release, until it is home or a
 * new pull starts.
 */
public class ScrollBackHandler extends Handler {

	final StretchScrollView view;

	public ScrollBackHandler(StretchScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int step = StretchScrollView.getReturnStep(view);
		int distance = StretchScrollView.getPullDistance(view);
		if (!StretchScrollView.isReleased(view)) {
			return;
		}
		if (step == 0 || Math.abs(distance) <= Math.abs(step)) {
			StretchScrollView.getContentView(view).scrollBy(0, -distance);
			StretchScrollView.setPullDistance(view, 0);
			return;
		}
		StretchScrollView.getContentView(view).scrollBy(0, -step);
		StretchScrollView.decreasePullDistance(view, step);
		sendEmptyMessageDelayed(1, 20);
	}
}
