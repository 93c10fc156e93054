package com.taltato.app.view.myscrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import unnamed.DateTimeHelper;

/**
 * 下拉刷新的ScrollView。内容由setupContainer放进头部下面的容器；刷新结束后调用者调用
 * stopRefresh(状态)，头部显示该状态一秒后收起。
 */
public class RefreshScrollView extends ScrollView {
	private int lastY;
	private int headerHeight = 0; // 下拉过程中header的高度
	private boolean refreshEnabled = true;
	private boolean refreshing = false;
	private Scroller scroller = null;

	private OnRefreshListener refreshListener = null;
	private LinearLayout container = null;
	private ScrollViewHeader header = null;

	public RefreshScrollView(Context context) {
		super(context);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			initView(context);
	}

	public RefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			initView(context);
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// The header's time row reads DateTimeHelper's last refresh time, which must be set before
		// the first pull; the screen loads its data when it opens, so that counts as a refresh.
		DateTimeHelper.setCurrentLastRefreshDate(System.currentTimeMillis());
		scroller = new Scroller(context);
		header = new ScrollViewHeader(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		container = new LinearLayout(context);
		container.addView(header, lp);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);

		// 记录header高度，并把它隐藏到顶部之上
		header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener());
	}

	public void setupContainer(Context context, View view) {
		container.addView(view);
	}

	public void setEnableRefresh(boolean enable) {
		this.refreshEnabled = enable;
	}

	public void setOnRefreshScrollViewListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = (int) ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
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
			// Only takes the gesture while the content is at the top, and only if the finger moves
			// down or the header is still partly shown. Returning true keeps ScrollView from
			// scrolling the content.
			if (refreshEnabled && getScrollY() == 0 && (detaY > 0 || header.getTopMargin() > -headerHeight)) {
				// Damps the pull, so a 90 px finger move shifts the header 50 px.
				updateHeader(detaY / 1.8f);
				return true;
			}
			break;
		// UP, CANCEL and every other action settle the pull.
		default:
			if (getScrollY() == 0) {
				// A positive top margin means the header was pulled past its full height.
				if (header.getTopMargin() > 0 && refreshEnabled && !refreshing) {
					refreshing = true;
					header.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeaderView();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void updateHeader(float margin) {
		// Pushing up stops once the header is fully hidden.
		int topMargin = Math.max((int) (header.getTopMargin() + margin), -headerHeight);
		header.updateMargin(topMargin);
		if (!refreshing) {
			header.setState(topMargin > 0 ? 1 : 0);
		}
	}

	/**
	 * Animates the header to its resting spot: fully shown (margin 0) while refreshing, hidden
	 * (margin -headerHeight) otherwise.
	 */
	private void resetHeaderView() {
		int topMargin = header.getTopMargin();
		if (topMargin == -headerHeight)
			return;
		// While refreshing, a header already partly pushed up is left where it is.
		if (topMargin < 0 && refreshing)
			return;
		int finalMargin = 0;
		if (topMargin <= 0 && !refreshing) {
			finalMargin = headerHeight;
		}
		// The scroller works in -topMargin units; computeScroll turns them back into a margin.
		scroller.startScroll(0, -topMargin, 0, topMargin + finalMargin, 400);
		invalidate();
	}

	/**
	 * Ends a refresh: the header shows status (3 刷新成功, 4 刷新失败) for one second, then hides.
	 * Does nothing when no refresh is running.
	 */
	public void stopRefresh(int status) {
		if (refreshing) {
			header.setState(status);
			refreshing = false;
			new Handler().postDelayed(new ResetHeaderTask(), 1000);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			header.updateMargin(-scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	private class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@SuppressWarnings("deprecation")
		@Override
		public void onGlobalLayout() {
			headerHeight = header.getHeight();
			header.updateMargin(-headerHeight);
			header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	private class ResetHeaderTask implements Runnable {
		@Override
		public void run() {
			header.setState(0);
			resetHeaderView();
		}
	}
}
