/*
 * GridView that measures to the full height of its rows and lets a listener handle taps on blank
 * space. Each UP is checked with pointToPosition. When the grid is enabled and the point is on no
 * item, the event goes to the listener instead of the grid.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动、显示全部行的GridView。手指在空白处（不在任何一项上）抬起时回调OnTouchBlankListener。
 */
public class NoScrollGridView1 extends GridView {

	private OnTouchBlankListener touchBlankListener;

	public NoScrollGridView1(Context context) {
		super(context);
	}

	public NoScrollGridView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchBlankPositionListener(OnTouchBlankListener listener) {
		this.touchBlankListener = listener;
	}

	/**
	 * An UP outside every item goes to the listener, whose return value becomes this method's.
	 * Every other event is the grid's own.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// getActionMasked strips the pointer-index bits, so an UP is recognised whatever pointer
		// data it carries.
		if (touchBlankListener != null && isEnabled()
				&& ev.getActionMasked() == MotionEvent.ACTION_UP
				&& pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
			return touchBlankListener.onTouchBlankPosition();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST height makes the grid measure all rows instead of scrolling.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 点击空白处的回调，返回值表示是否消费
	 */
	public interface OnTouchBlankListener {
		boolean onTouchBlankPosition();
	}
}
