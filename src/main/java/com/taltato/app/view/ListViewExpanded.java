package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开显示全部行的ListView，用在ScrollView中（自身不滚动）。
 */
public class ListViewExpanded extends ListView {

	public ListViewExpanded(Context context) {
		super(context);
	}

	public ListViewExpanded(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewExpanded(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * AT_MOST with the largest size a spec can carry makes the list measure every row, so its
	 * height is the sum of all rows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
