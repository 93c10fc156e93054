package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开显示全部行的GridView，用在ScrollView中（自身不滚动）。
 */
public class GridViewExpanded extends GridView {

	public GridViewExpanded(Context context) {
		super(context);
	}

	public GridViewExpanded(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewExpanded(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * AT_MOST with the largest size a spec can carry makes the grid measure every row, so its
	 * height is the sum of all rows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
