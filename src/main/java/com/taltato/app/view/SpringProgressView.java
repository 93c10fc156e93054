/*
 * Draws a horizontal bar of rounded rectangles: a background track inset 2px from each edge, then
 * a fill starting at 3px whose length is currentCount over maxCount of the width. onMeasure stores
 * the measured size in viewWidth and viewHeight, which onDraw reads, so drawing relies on measure
 * having run. Call setMaxCount before setCurrentCount, since the current value is clamped to the
 * maximum held at that moment.
 */
package com.taltato.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class SpringProgressView extends View {

	private Paint paint;
	private int bgColor;
	private int progressColor;
	private int viewWidth;
	private int viewHeight;
	private float currentCount;
	private float maxCount;

	public SpringProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SpringProgressView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint = new Paint();
		paint.setAntiAlias(true);

		float top = 2;
		float left = top;
		float right = viewWidth - left;
		float bottom = viewHeight - top;
		// 背景
		paint.setColor(bgColor);
		// Half the height, as an int, makes the ends fully round; a height of 31px gives 15.
		int r = viewHeight/2;
		RectF rect = new RectF(left, top, right, bottom);
		canvas.drawRoundRect(rect, r, r, paint);



		// With viewWidth 203 and a count of 50 out of 100, the fill's right edge is 100.
		float width =  (viewWidth - 3) * (currentCount/maxCount);
		RectF rect2 = new RectF(3, 3, width, viewHeight - 3);

		paint.setColor(progressColor);
		canvas.drawRoundRect(rect2, r, r, paint);

	}

	private int dp2px(int dp) {
		// Rounds half away from zero: 15dp at density 1.5 is 22.5, plus 0.5, giving 23px.
		return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	public void setBgColor(int color) {
		this.bgColor = color;
		invalidate();
	}

	public void setProgressColor(int color) {
		this.progressColor = color;
		invalidate();
	}

	public void setCurrentCount(float currentCount) {
		// With maxCount 100, a value of 150 is stored as 100; setMaxCount neither redraws nor
		// re-clamps.
		this.currentCount = currentCount > maxCount ? maxCount : currentCount;
		invalidate();
	}

	public float getMaxCount() {
		return maxCount;
	}

	public float getCurrentCount() {
		return currentCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int mode_h = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
			viewWidth = width;
		} else {
			// With an UNSPECIFIED width the view measures 0 wide.
			viewWidth = 0;
		}
		if (mode_h == MeasureSpec.AT_MOST || mode_h == MeasureSpec.UNSPECIFIED) {
			viewHeight = dp2px(15);
		} else {
			viewHeight = height;
		}
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
