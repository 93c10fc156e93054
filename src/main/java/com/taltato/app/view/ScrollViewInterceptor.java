/*
 * ScrollView that passes the new vertical offset of each scroll change to a listener. It also
 * declines to intercept any move that has gone further sideways than up or down since the DOWN.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动位置的ScrollView。它只拦截竖直方向的滑动，横向滑动留给子View。
 */
public class ScrollViewInterceptor extends ScrollView {

	private OnScrollListener onScrollListener;
	/**
	 * Point of the last DOWN, the reference for deciding a move's direction.
	 */
	private float downX;
	private float downY;

	public ScrollViewInterceptor(Context context) {
		super(context);
	}

	public ScrollViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A mostly horizontal move is left to the child.
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		}
		// DOWN and vertical moves go to ScrollView's own check, which still decides whether to
		// take the drag.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// t is the new scrollY; the horizontal offset is not passed on.
			onScrollListener.onScroll(t);
		}
	}

	/**
	 * 滚动回调，scrollY为当前的滚动距离
	 */
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}
}
