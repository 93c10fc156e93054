/*
 * Both startScroll overloads pass mDuration to the five-argument super call, so the timing
 * ViewPager asks for has no effect.
 */
package com.taltato.app.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager翻页用的Scroller，每次滚动都用固定的时长（setmDuration）。
 * 调用者通过反射把它设为ViewPager的滚动器。
 */
public class FixedSpeedScroller extends Scroller {
	// 默认翻页时长，毫秒
	private int mDuration = 1500;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The requested duration is ignored.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// The four-argument form also uses mDuration instead of the Scroller default.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	/**
	 * Takes effect on the next startScroll: after setmDuration(800), a page turn that requests 250
	 * runs for 800 ms.
	 */
	public void setmDuration(int time) {
		mDuration = time;
	}
}
