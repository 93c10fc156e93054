/*
 * A GridView that measures itself tall enough for all its rows instead of scrolling, by always
 * asking for a height capped only by a very large AT_MOST size while keeping the given width.
 */
package com.taltato.app.view.mygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridViewEmojiView extends GridView {

	public MyGridViewEmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridViewEmojiView(Context context) {
		super(context);
	}

	public MyGridViewEmojiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits, so only the lower 30 bits may hold the size.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
