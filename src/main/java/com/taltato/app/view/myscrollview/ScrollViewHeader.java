/*
 * Header for a pull-to-refresh scroll area that inflates a layout with a prompt text, a
 * last-refresh time and a progress bar. The owner drives it through setState with codes 0 to 4
 * (idle, pulled, refreshing, done, failed), which swap the prompt, show or hide the spinner and
 * read or record the refresh time in DateTimeHelper. updateMargin slides the header by changing
 * its top margin and keeps a copy for getTopMargin.
 */
package com.taltato.app.view.myscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.DateTimeHelper;

public class ScrollViewHeader extends RelativeLayout {
	private int topMargin = 0;
	/**
	 * Starts at 0, so an initial setState(0) returns at once and the idle texts come only from the
	 * layout.
	 */
	private int state = 0;
	private TextView refreshText = null;
	private TextView refreshTimeText = null;
	private ProgressBar progressBar = null;
	/**
	 * Appended after the elapsed-time text from DateTimeHelper.getLastRefrenshTime().
	 */
	private String refreshTimeSuffix = "前更新";

	public ScrollViewHeader(Context context) {
		super(context);
		// Skips inflation in the layout editor preview, leaving the child views null there.
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public ScrollViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public void initView(Context context) {
		// Padding values are raw pixels, not dp.
		setPadding(10, 25, 10, 25);
		View headerView = LayoutInflater.from(context).inflate(R.layout.scrollview_header, this, true);
		refreshText = (TextView) headerView.findViewById(R.id.refresh_text);
		refreshTimeText = (TextView) headerView.findViewById(R.id.refresh_time);
		progressBar = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
	}

	/**
	 * A repeated state is ignored; a code outside 0 to 4 changes no view but is still stored as
	 * the current state.
	 */
	public void setState(int newState) {
		if (state == newState) {
			return;
		}
		switch (newState) {
		case 0:// 正常状态
			refreshText.setText("下拉即可刷新");
			progressBar.setVisibility(View.INVISIBLE);
			// Shows the time recorded by the last refresh; state 2 writes a new time only after
			// this text is set.
			refreshTimeText.setText(DateTimeHelper.getLastRefrenshTime()+refreshTimeSuffix);
			refreshTimeText.setVisibility(View.VISIBLE);
			break;
		case 1:// 下拉状态
			refreshText.setText("松开立即刷新");
			progressBar.setVisibility(View.INVISIBLE);
			refreshTimeText.setText(DateTimeHelper.getLastRefrenshTime()+refreshTimeSuffix);
			refreshTimeText.setVisibility(View.VISIBLE);
			break;
		case 2:// 刷新状态
			refreshText.setText("正在刷新...");
			progressBar.setVisibility(View.VISIBLE);
			refreshTimeText.setVisibility(View.VISIBLE);
			DateTimeHelper.setCurrentLastRefreshDate(System.currentTimeMillis());
			break;
		case 3:// 刷新完成
			// States 3 and 4 only change the prompt, so the spinner stays as state 2 left it until
			// idle or pulled hides it.
			refreshText.setText("刷新成功");
			DateTimeHelper.setCurrentLastRefreshDate(System.currentTimeMillis());
			break;
		case 4:// 刷新失败
			refreshText.setText("Sorry 刷新失败");
			DateTimeHelper.setCurrentLastRefreshDate(System.currentTimeMillis());
			break;
		}
		state = newState;
	}

	public void updateMargin(int margin) {
		// The cast requires the header to sit directly in a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.topMargin = margin;
		this.topMargin = margin;
		setLayoutParams(params);
	}

	public int getTopMargin() {
		return this.topMargin;
	}
}
