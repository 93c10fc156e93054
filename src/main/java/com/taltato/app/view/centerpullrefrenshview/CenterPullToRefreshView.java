/*
 * Lets the whole layout be dragged down once its content is scrolled to the top, and springs it
 * back on release. onInterceptTouchEvent takes a downward move past touch slop while no
 * spring-back is running and isContentAtTop holds. onTouchEvent then scrolls this view to a
 * negative offset, damped by PULL_RATIO. On UP or CANCEL, a pull of at least refreshDistance calls
 * the listener, and the Scroller brings scrollY back to 0 through computeScroll.
 */
package com.taltato.app.view.centerpullrefrenshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 个人中心的下拉刷新容器：内容到顶后整体可以被拉下，松开时拉下超过REFRESH_DISTANCE_DIP
 * 即回调OnHeaderRefreshListener，然后弹回。它没有自己的头部，刷新中的提示由页面自己显示。
 */
public class CenterPullToRefreshView extends LinearLayout {
	// 松开即刷新的下拉距离，dp
	private static final int REFRESH_DISTANCE_DIP = 60;
	// Damps the pull, so a 100 px finger move moves the content 40 px.
	private static final float PULL_RATIO = 0.4f;

	/**
	 * Built in each constructor before initView runs.
	 */
	private final Scroller scroller;
	private int touchSlop;
	private int refreshDistance;
	private int lastMotionY;
	/**
	 * True from the intercepted move until UP or CANCEL; only then does a move scroll this view.
	 */
	private boolean pulling = false;

	private OnHeaderRefreshListener onHeaderRefreshListener;

	public CenterPullToRefreshView(Context context) {
		super(context);
		scroller = new Scroller(context, new DecelerateInterpolator());
		initView(context);
	}

	public CenterPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		initView(context);
	}

	private void initView(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// At density 2, the 60 dp threshold is 120 px.
		refreshDistance = (int) (REFRESH_DISTANCE_DIP * context.getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.onHeaderRefreshListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A downward move at the content's top is a pull of this view.
			if (y - lastMotionY > touchSlop && scroller.isFinished() && isContentAtTop()) {
				// The pull is measured from here, so the slop distance itself moves nothing.
				lastMotionY = y;
				pulling = true;
				return true;
			}
			break;
		}
		// Every other event is left to the children.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				// getScrollY() is minus the pulled distance; pushing back up stops at 0.
				int newScrollY = Math.min(0, (int) (getScrollY() - (y - lastMotionY) * PULL_RATIO));
				scrollTo(0, newScrollY);
			}
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				// With refreshDistance 120, releasing at scrollY -130 refreshes and releasing at
				// -100 does not.
				if (-getScrollY() >= refreshDistance && onHeaderRefreshListener != null) {
					onHeaderRefreshListener.onHeaderRefresh(this);
				}
				// 弹回
				scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
				invalidate();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			// Requests another frame until the scroller finishes, and each frame moves one step.
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * The content is the first ScrollView or AdapterView child; any other content counts as
	 * always at its top.
	 */
	private boolean isContentAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ScrollView) {
				// The first ScrollView or AdapterView decides; children of other types before it
				// are skipped.
				return child.getScrollY() <= 0;
			}
			if (child instanceof AdapterView<?>) {
				AdapterView<?> adapterView = (AdapterView<?>) child;
				View first = adapterView.getChildAt(0);
				// An AdapterView with no child views, e.g. an empty list, counts as at its top.
				return first == null || (adapterView.getFirstVisiblePosition() == 0
						&& first.getTop() >= adapterView.getPaddingTop());
			}
		}
		return true;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(CenterPullToRefreshView view);
	}
}
