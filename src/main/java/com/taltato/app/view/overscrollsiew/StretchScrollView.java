/*
 * A ScrollView whose single child can be dragged past the top or bottom edge with resistance and
 * then slides back. While the view is at an edge, each move shifts the child's own scroll offset
 * by 40% of the finger motion; on release the offset and a tenth of it are stored and message 1
 * goes to ScrollBackHandler. That handler reads and lowers this state through the static
 * accessors, and the platform overscroll glow is turned off so it does not compete.
 */
package com.taltato.app.view.overscrollsiew;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollBackHandler;

public class StretchScrollView extends ScrollView {
	private View contentView;
	/**
	 * Child's scroll offset at release, then counted down by the handler.
	 */
	private int pullDistance = 0;
	/**
	 * True once the finger lifts with a nonzero offset; cleared by the next dragging move at an
	 * edge.
	 */
	private boolean isReleased = false;
	private int returnStep = 0;
	private float lastTouchY;

	private Handler backHandler = new ScrollBackHandler(this);

	// Accessors used by ScrollBackHandler
	public static int getPullDistance(StretchScrollView view) {
		return view.pullDistance;
	}

	/**
	 * Subtracts and returns the new value, e.g. 250 minus a step of 25 gives 225.
	 */
	public static int decreasePullDistance(StretchScrollView view, int step) {
		return view.pullDistance -= step;
	}

	public static int setPullDistance(StretchScrollView view, int distance) {
		view.pullDistance = distance;
		return distance;
	}

	public static boolean isReleased(StretchScrollView view) {
		return view.isReleased;
	}

	public static int getReturnStep(StretchScrollView view) {
		return view.returnStep;
	}

	public static View getContentView(StretchScrollView view) {
		return view.contentView;
	}

	public StretchScrollView(Context context) {
		super(context);

		setupOverScroll();

	}

	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupOverScroll();
	}

	public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setupOverScroll();
	}

	private void setupOverScroll() {
		setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
	}

	@Override
	protected void onFinishInflate() {
		// Only the first child is tracked; without one, handleTouch never runs.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN passes through interception before reaching children, so the first
			// move's delta has a start point.
			lastTouchY = ev.getY();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			handleTouch(ev);
		}
		return super.onTouchEvent(ev);
	}

	private void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			pullDistance = contentView.getScrollY();

			if (pullDistance != 0) {
				isReleased = true;

				// A pull of 250 gives a step of 25 per handler message.
				returnStep = (int) (pullDistance / 10f);
				backHandler.sendEmptyMessage(1);

			}
			break;

		case MotionEvent.ACTION_MOVE:
			float eventY = ev.getY();
			// Positive when the finger moves up, which pulls the child past the bottom.
			int dy = (int) (lastTouchY - eventY);

			lastTouchY = eventY;

			if (isAtEdge()) {
				int scrollY = contentView.getScrollY();
				// The ±400 limit is checked before scrolling, so one move can carry the offset
				// slightly past it.
				if (scrollY < 400 && scrollY > -400) {
					// Resistance factor: a 50 px finger move shifts the child by 20 px.
					contentView.scrollBy(0, (int) (0.4f * dy));
					isReleased = false;
				}

			}
			break;
		default:
			break;
		}
	}

	private boolean isAtEdge() {

		// Edge means scrolled to the top (0) or to the bottom, where scrollY equals child height
		// minus this view's height.
		int sceollDistance = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == sceollDistance) {
			return true;
		}
		return false;
	}

}
