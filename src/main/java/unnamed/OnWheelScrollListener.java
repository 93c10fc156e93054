package unnamed;

import android.wheel.module.WheelView;

/**
 * Told when the user starts dragging a wheel and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
