/*
 * Makes a RoundImageView fully round by recomputing the radius on every layout, so the shape
 * follows size changes.
 */
package com.taltato.app.util;

import android.content.Context;
import android.util.AttributeSet;

import com.taltato.app.view.RoundImageView;

/**
 * 圆形头像：圆角半径取宽、高中较小者的一半。
 */
public class CircleImageView extends RoundImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs after super.onLayout, when getWidth and getHeight hold the laid-out size; a 120 by
		// 80 view gives a radius of 40f.
		setRectAdius(Math.min(getWidth(), getHeight()) / 2f);
	}
}
