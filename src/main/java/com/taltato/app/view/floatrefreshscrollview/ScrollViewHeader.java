/*
 * Inflates the refresh header's title, time and progress views and switches their text and
 * visibility by an integer state, while keeping its own copy of the top margin that the scroll
 * view animates.
 */
package com.taltato.app.view.floatrefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltato.app.R;

public class ScrollViewHeader extends RelativeLayout {
	private int topMargin = 0;
	/**
	 * Per the texts in setState: 0 pull to refresh, 1 release to refresh, 2 refreshing, 3 success,
	 * 4 failure.
	 */
	private int state = 0;

	private TextView titleText = null;
	private TextView timeText = null;
	private ProgressBar progressBar = null;

	public ScrollViewHeader(Context context) {
		super(context);
		if (!isInEditMode())
			initView(context);
	}

	public ScrollViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			initView(context);
	}

	public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			initView(context);
	}

	public void initView(Context context) {
		setPadding(10, 25, 10, 25);
		View header = LayoutInflater.from(context).inflate(R.layout.scrollview_header, this, true);
		titleText = (TextView) header.findViewById(R.id.refresh_text);
		timeText = (TextView) header.findViewById(R.id.refresh_time);
		progressBar = (ProgressBar) header.findViewById(R.id.refresh_progress);
	}

	public void setRefreshTimeTv(String time) {
		timeText.setText(time);
	}

	public void setState(int state) {
		// Repeated calls with the same state, such as one per drag move, do nothing; because state
		// starts at 0, a first setState(0) leaves the inflated layout unchanged. States 3 and 4
		// change only the title.
		if (this.state == state)
			return;
		switch (state) {
		case 0:
			titleText.setText("下拉即可刷新");
			progressBar.setVisibility(View.INVISIBLE);
			timeText.setVisibility(View.VISIBLE);
			break;
		case 1:
			titleText.setText("松开立即刷新");
			progressBar.setVisibility(View.INVISIBLE);
			break;
		case 2:
			titleText.setText("正在刷新...");
			progressBar.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			break;
		case 3:
			titleText.setText("刷新成功");
			break;
		case 4:
			titleText.setText("Sorry 刷新失败");
			break;
		}

		this.state = state;
	}

	public void updateMargin(int margin) {
		// The cast requires the header to sit in a LinearLayout, as it does in the refresh scroll
		// view's container; caching the margin lets getTopMargin skip the layout params.
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		localLayoutParams.topMargin = margin;
		topMargin = margin;
		setLayoutParams(localLayoutParams);
	}

	public int getTopMargin() {
		return this.topMargin;
	}

}
