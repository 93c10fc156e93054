/*
 * GridView that measures to the height of all its rows and reports long presses on blank space. A
 * GestureDetector sees every touch before the grid's own handling. Its onLongPress checks the
 * point with pointToPosition and calls the listener only when no item lies there.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动、显示全部行的GridView。长按空白处（不在任何一项上）时回调OnLongBackClickListener。
 */
public class NoScrollGridView extends GridView {

	private OnLongBackClickListener longBackClickListener;
	private GestureDetector gestureDetector;

	public NoScrollGridView(Context context) {
		super(context);
		initView(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Accepting the DOWN lets the detector follow the gesture far enough to report a
				// long press.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				// A long press on a photo is the grid's own item long click; only blank space
				// goes to the listener.
				if (longBackClickListener != null
						&& pointToPosition((int) e.getX(), (int) e.getY()) == INVALID_POSITION) {
					longBackClickListener.longBackClick();
				}
			}
		});
	}

	public void setLongBackGridViewListener(OnLongBackClickListener listener) {
		this.longBackClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector's result is ignored; the grid's own handling decides the return, so item
		// clicks and scrolling still work.
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets the grid measure every row, so it is as tall as all
		// rows together.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 长按空白处的回调，返回值表示是否消费
	 */
	public interface OnLongBackClickListener {
		/**
		 * onLongPress ignores the returned value.
		 */
		boolean longBackClick();
	}
}
