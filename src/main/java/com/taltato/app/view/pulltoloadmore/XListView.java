package com.taltato.app.view.pulltoloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.RefreshTimeUtil;

/**
 * 下拉刷新、上拉加载更多的ListView。头部在列表顶部被拉出，超过头部高度松开即刷新；
 * 底部在列表到底后被上拉，超过PULL_LOAD_MORE_DELTA松开或点击底部即加载更多。
 * 刷新、加载结束后由调用者调用stopRefresh/stopLoadMore。
 */
public class XListView extends ListView {
	private static final int SCROLL_DURATION = 400;
	// 上拉超过这个距离（px）松开才加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// Damps the pull, so a 90 px finger move shows 50 px of header or footer.
	private static final float OFFSET_RADIO = 1.8f;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private float lastY = -1;
	private Scroller scroller;
	// true while the scroller is moving the header back, false while it moves the footer
	private boolean scrollBackHeader;
	private XListViewListener listViewListener;

	// 头部：改变的是headerView的高度，headerContent保持自己的高度
	private LinearLayout headerView;
	private View headerContent;
	private TextView headerHintText;
	private TextView headerTimeText;
	private ProgressBar headerProgress;
	private int headerState = STATE_NORMAL;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;
	/**
	 * Key under which RefreshTimeUtil keeps this list's last refresh time; negative means no time
	 * row. Set by setPullRefreshEnable(boolean, int).
	 */
	private int refreshKey = -1;

	// 底部：上拉时改变的是footerContent的bottomMargin
	private View footerView;
	private View footerContent;
	private TextView footerHintText;
	private ProgressBar footerProgress;
	private boolean pullLoadEnabled = false;
	private boolean loading = false;
	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());

		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHintText = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTimeText = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		// The header starts fully hidden; pulling grows it.
		setVisibleHeaderHeight(0);
		addHeaderView(headerView);

		footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHintText = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		// Load more starts off; setPullLoadEnable(true) shows the footer.
		footerContent.setVisibility(View.GONE);
	}

	/**
	 * The footer is added on the first setAdapter, so it comes after every header and row.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 是否可以下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否可以下拉刷新，并在头部显示上次刷新时间。refreshKey tells the lists apart, so each keeps
	 * its own last refresh time (see RefreshTimeUtil).
	 */
	public void setPullRefreshEnable(boolean enable, int refreshKey) {
		this.refreshKey = refreshKey;
		headerTimeText.setVisibility(View.VISIBLE);
		headerTimeText.setText(RefreshTimeUtil.refreshUpdatedAtValue(getContext(), refreshKey));
		setPullRefreshEnable(enable);
	}

	/**
	 * 是否可以上拉加载更多。 While enabled, a tap on the footer also loads more.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (enable) {
			loading = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
			footerView.setOnClickListener(new FooterClickListener());
		} else {
			footerContent.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listViewListener = listener;
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			if (refreshKey >= 0) {
				RefreshTimeUtil.saveRefreshTime(getContext(), refreshKey);
			}
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && getFirstVisiblePosition() == 0
					&& (getVisibleHeaderHeight() > 0 || deltaY > 0)) {
				// 第一项显示时，下拉或头部已露出：拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (pullLoadEnabled && !loading && footerAdded
					&& getLastVisiblePosition() == getCount() - 1
					&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
				// 最后一项显示时，上拉或底部已抬起：抬起底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// UP, CANCEL and every other action end the pull.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled && !refreshing
						&& getVisibleHeaderHeight() > headerContent.getHeight()) {
					startRefresh();
				}
				resetHeaderHeight();
			}
			if (footerAdded && getLastVisiblePosition() == getCount() - 1) {
				if (pullLoadEnabled && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBackHeader) {
				setVisibleHeaderHeight(scroller.getCurrY());
			} else {
				setFooterBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (loading) {
			return;
		}
		loading = true;
		setFooterState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		setVisibleHeaderHeight((int) delta + getVisibleHeaderHeight());
		if (!refreshing) {
			setHeaderState(getVisibleHeaderHeight() > headerContent.getHeight() ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its top while the header grows.
		setSelection(0);
	}

	/**
	 * Animates the header to its resting height: the full content height while refreshing, hidden
	 * otherwise. A header pulled only partly out while refreshing stays where it is.
	 */
	private void resetHeaderHeight() {
		int height = getVisibleHeaderHeight();
		if (height == 0) {
			return;
		}
		int contentHeight = headerContent.getHeight();
		if (refreshing && height <= contentHeight) {
			return;
		}
		int finalHeight = refreshing ? contentHeight : 0;
		scrollBackHeader = true;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int margin = getFooterBottomMargin() + (int) delta;
		if (!loading) {
			setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
		setFooterBottomMargin(margin);
	}

	private void resetFooterHeight() {
		int margin = getFooterBottomMargin();
		if (margin > 0) {
			scrollBackHeader = false;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void setHeaderState(int state) {
		if (state == headerState) {
			return;
		}
		switch (state) {
		case STATE_NORMAL:
			headerHintText.setText("下拉刷新");
			headerProgress.setVisibility(View.INVISIBLE);
			break;
		case STATE_READY:
			headerHintText.setText("松开刷新");
			headerProgress.setVisibility(View.INVISIBLE);
			break;
		case STATE_LOADING:
			headerHintText.setText("正在刷新...");
			headerProgress.setVisibility(View.VISIBLE);
			break;
		}
		if (refreshKey >= 0) {
			headerTimeText.setText(RefreshTimeUtil.refreshUpdatedAtValue(getContext(), refreshKey));
		}
		headerState = state;
	}

	private void setFooterState(int state) {
		switch (state) {
		case STATE_NORMAL:
			footerHintText.setText("加载更多");
			footerProgress.setVisibility(View.GONE);
			break;
		case STATE_READY:
			footerHintText.setText("松开加载更多");
			footerProgress.setVisibility(View.GONE);
			break;
		case STATE_LOADING:
			footerHintText.setText("正在加载...");
			footerProgress.setVisibility(View.VISIBLE);
			break;
		}
	}

	private int getVisibleHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setVisibleHeaderHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		if (margin < 0) {
			margin = 0;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.bottomMargin = margin;
		footerContent.setLayoutParams(params);
	}

	/**
	 * 点击底部加载更多
	 */
	private class FooterClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (pullLoadEnabled) {
				startLoadMore();
			}
		}
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The same listener under its other name; screens implement either one.
	 */
	public interface IXListViewListener extends XListViewListener {
	}
}
