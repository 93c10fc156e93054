/*
 * Draws a vertical index bar of 27 entries, A to Z then #, each in an equal slot of the view's
 * height, and turns touches into letter picks. dispatchTouchEvent maps each touch's y to a slot,
 * stores it in choose, tells the listener and redraws. onDraw reads choose to highlight that
 * entry. UP or CANCEL clear choose and the dim background.
 */
package com.taltato.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 好友列表右侧的字母索引条（A-Z、#）。按下或滑动到某个字母时，把这个字母交给
 * OnTouchingLetterChangedListener；按下期间背景变暗，当前字母高亮。
 */
public class LetterlistViewForFriend extends View {

	/**
	 * The array order is both the drawn order and the index a touch maps to; its length sets the
	 * slot count.
	 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * One Paint serves every letter, so onDraw sets colour and typeface for each letter, not just
	 * the highlighted one.
	 */
	private final Paint paint = new Paint();
	// 当前按下的字母下标，-1表示没有按下
	private int choose = -1;

	public LetterlistViewForFriend(Context context) {
		super(context);
		initView(context);
	}

	public LetterlistViewForFriend(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LetterlistViewForFriend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		paint.setAntiAlias(true);
		// 12sp letters
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// With a height of 540 px, each slot is 20 px.
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(Color.parseColor("#666666"));
				paint.setTypeface(Typeface.DEFAULT);
			}
			// Each letter is centred in its own slot of the bar's height.
			float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], width / 2f, y, paint);
		}
	}

	/**
	 * The touched slot is the touch's share of the height, e.g. y at half the height gives "N".
	 * The listener hears each letter once, when the finger enters its slot.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The cast truncates toward zero, so a y slightly above the top still gives 0 ("A"); y at
		// or below the bottom gives 27 or more and is rejected below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			break;
		default:
			setBackgroundColor(Color.parseColor("#20000000"));
			// Comparing with choose keeps the listener from firing again while the finger stays in
			// one slot.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			break;
		}
		// Claiming every event, the DOWN included, keeps MOVE and UP coming here even after the
		// finger leaves the bar.
		return true;
	}

	/**
	 * 字母变化的回调
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
