/*
 * Adds a pull-down refresh header to a ScrollView: its single child is a vertical LinearLayout
 * holding a ScrollViewHeader and then any content from setupContainer. Drags at the top move the
 * header's top margin, release either hides the header or enters refreshing, and a Scroller
 * animates the margin through computeScroll. stopRefresh saves a refresh time under refreshKey and
 * posts a header reset, while the static accessors expose header state to the unnamed listener and
 * task classes.
 */
package com.taltato.app.view.floatrefreshscrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import unnamed.RefreshTimeUtil;
import unnamed.HeaderLayoutListener;
import unnamed.AutoRefreshTask;
import unnamed.ResetHeaderTask;

public class RefreshFloatScrollView extends ScrollView {
	private int lastY;
	/**
	 * Stays 0 until setHeaderHeight is called; a fully hidden header has a top margin of
	 * -headerHeight.
	 */
	private int headerHeight = 0; // 下拉过程中header的高度
	private boolean refreshEnabled = true;
	private boolean refreshing = false;
	private Scroller scroller = null;

	private RefreshListener refreshListener = null;
	private LinearLayout container = null;
	private ScrollViewHeader header = null;

	private Context context;

	/**
	 * Key passed to RefreshTimeUtil when reading and saving refresh times; it is 0 unless the
	 * two-argument listener setter is used.
	 */
	private int refreshKey;

	// 供外部的监听器与任务类访问内部状态
	public static int setHeaderHeight(RefreshFloatScrollView view, int height) {
		view.headerHeight = height;
		return height;
	}

	public static ScrollViewHeader getHeader(RefreshFloatScrollView view) {
		return view.header;
	}

	public static int getHeaderHeight(RefreshFloatScrollView view) {
		return view.headerHeight;
	}

	public static RefreshListener getRefreshListener(RefreshFloatScrollView view) {
		return view.refreshListener;
	}

	public RefreshFloatScrollView(Context context) {
		super(context);
		this.context = context;
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public RefreshFloatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (!isInEditMode())
			initView(context);
	}

	public RefreshFloatScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (!isInEditMode())
			initView(context);
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		scroller = new Scroller(context);
		header = new ScrollViewHeader(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		container = new LinearLayout(context);
		container.addView(header, lp);
		container.setOrientation(LinearLayout.VERTICAL);
		// ScrollView allows only one direct child, so content must go into container through
		// setupContainer rather than addView.
		addView(container);

		ViewTreeObserver vto = this.header.getViewTreeObserver(); // 记录header高度，初始化的时候需要用到
		vto.addOnGlobalLayoutListener(new HeaderLayoutListener(this));

	}

	public void setupContainer(Context context, View view) {
		container.addView(view);
	}

	public void setEnableRefresh(boolean enable) {
		this.refreshEnabled = enable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int detaY = (int) (ev.getY() - lastY);
			lastY = (int) ev.getY();
			// Only while scrolled to the top: pulling down, or moving a partly visible header,
			// changes its margin, damped by 1.8 so a 90 px drag moves it 50 px; returning true
			// keeps the ScrollView from scrolling.
			if (getScrollY() == 0 && (detaY > 0 || header.getTopMargin() > -headerHeight)) {
				updateHeader(detaY / 1.8f);
				return true;
			}
			break;
		default:
			if (getScrollY() == 0) { // 如果滚动位置处于顶部而且Header被下拉，开始刷新操作
				if (header.getTopMargin() > 0 && refreshEnabled && !refreshing) { // 判断header的状态
					refreshing = true;
					header.setState(2);
					// 3秒后执行run
					new Handler().postDelayed(new AutoRefreshTask(this), 3000);
				}
				resetHeaderView();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void updateHeader(float margin) {
		int topMargin = (int) (header.getTopMargin() + margin);
		header.updateMargin(topMargin);

		header.setRefreshTimeTv(RefreshTimeUtil.refreshUpdatedAtValue(context, this.refreshKey));
		if (refreshEnabled && !refreshing) {
			// A positive margin means the header is pulled fully into view and beyond, so a
			// release here would start refreshing.
			if (topMargin > 0) {
				header.setState(1);
			} else
				header.setState(0);
		}
	}

	public void resetHeaderView() {
		int topMargin = header.getTopMargin();
		if (topMargin == -headerHeight)
			return;
		if (topMargin < 0 && refreshing)
			return;
		// The Scroller runs from y = -topMargin by topMargin + finalMargin, and computeScroll
		// applies -y, so the margin ends at -finalMargin: with headerHeight 120, an idle margin of
		// -40 goes to -120 (hidden), while a refreshing margin of 60 goes to 0.
		int finalMargin = 0;
		if (topMargin <= 0 && !refreshing) {
			finalMargin = headerHeight;
		}
		scroller.startScroll(0, -topMargin, 0, topMargin + finalMargin, 400);
		invalidate();
	}

	public void startRefresh() {
		refreshing = true;
		header.setState(2);
		// Without a listener only the flag and the state change; with one, the header animates
		// from its margin to 0 over 400 ms before onRefresh is called.
		if (refreshListener != null) {
			scroller.startScroll(0, -header.getTopMargin(), 0, header.getTopMargin(), 400);
			invalidate();
			refreshListener.onRefresh();
		}
	}

	public void stopRefresh(int status) {

		RefreshTimeUtil.saveRefreshTime(context, this.refreshKey);

		if (refreshing) {
			header.setState(status);
			refreshing = false;
			// delay 1s 执行
			new Handler().postDelayed(new ResetHeaderTask(this), 1000);
		}

	}

	@Override
	public void computeScroll() {

		if (scroller.computeScrollOffset()) {
			// The margin is the negative of the Scroller's y, matching the -topMargin start given
			// to startScroll; postInvalidate keeps frames coming until the animation ends.
			header.updateMargin(-scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setOnRefreshScrollViewListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnRefreshScrollViewListener(RefreshListener listener, int updatedAtValue) {
		this.refreshKey = updatedAtValue;
		this.refreshListener = listener;
	}

	public interface RefreshListener {

		void onRefresh();
	}

}
