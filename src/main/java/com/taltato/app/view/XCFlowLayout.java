/*
 * Lays children left to right in rows, starting a new row when the next child would pass the right
 * padding edge. onMeasure and onLayout walk the children in the same order with the same wrap
 * test, skip GONE children and count margins into each child's size, so measured rows match the
 * rows that are laid out. Both passes cast to MarginLayoutParams, which the generateLayoutParams
 * overrides and checkLayoutParams ensure every child has.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，一行放不下就换行。子View在代码中添加，
 * 支持MarginLayoutParams；没有布局参数的子View默认右、下各留4dp间距。
 */
public class XCFlowLayout extends ViewGroup {

	public XCFlowLayout(Context context) {
		super(context);
	}

	public XCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XCFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Wraps to a new row when a child's width plus margins would pass the available width. The
	 * measured height is the sum of the rows' heights, each row as tall as its tallest child.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// With an UNSPECIFIED width nothing ever wraps, so all children end up in one row.
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int width = 0;
		int height = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Zero used width means earlier children in a row do not shrink later ones; each is
			// measured against the full width less padding and its own margins.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// lineWidth > 0 keeps a child wider than the row from leaving an empty row first.
			// Example: max 300, widths 120, 120, 120: after 240, 360 > 300 wraps, so width is 240
			// and there are two rows.
			if (lineWidth + childWidth > maxLineWidth && lineWidth > 0) {
				// 换行
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		// The last row is never closed inside the loop, so it is counted here.
		width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
		height += lineHeight + getPaddingTop() + getPaddingBottom();

		// EXACTLY takes the given size; otherwise resolveSize caps at an AT_MOST limit, e.g. 500
		// of content under AT_MOST 400 gives 400.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
				heightMode == MeasureSpec.EXACTLY ? heightSize : resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = getWidth() - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Same test as in onMeasure: left beyond the padding edge plays the role of lineWidth
			// > 0.
			if (left + childWidth > maxRight && left > getPaddingLeft()) {
				// 换行
				left = getPaddingLeft();
				top += lineHeight;
				lineHeight = 0;
			}
			// The child's own bounds start inside its left and top margins.
			int childLeft = left + lp.leftMargin;
			int childTop = top + lp.topMargin;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
					childTop + child.getMeasuredHeight());
			left += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children inflated from XML read their margin attributes here.
		return new MarginLayoutParams(getContext(), attrs);
	}

	/**
	 * Children added in code without layout params (the tag views) get a 4dp gap to the right
	 * and below.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// At density 3 the gap is 12 px; left and top margins stay 0.
		int gap = (int) (4 * getResources().getDisplayMetrics().density);
		lp.rightMargin = gap;
		lp.bottomMargin = gap;
		return lp;
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new MarginLayoutParams((MarginLayoutParams) p);
		}
		// Plain params keep width and height but have no margins.
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Params of any other type are swapped for MarginLayoutParams by
		// generateLayoutParams(LayoutParams) when the child is added.
		return p instanceof MarginLayoutParams;
	}
}
