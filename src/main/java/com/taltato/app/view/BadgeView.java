/*
 * Shows a small text label on one corner of another view, hidden until show() is called. The
 * constructor that takes a target moves the target into a new FrameLayout that sits in the
 * target's old slot and stacks this view on top of it. applyPosition then turns badgePosition into
 * FrameLayout gravity and margins. The other two constructors only style the view, so a position
 * set on them applies only once the badge has FrameLayout params.
 */
package com.taltato.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：显示在目标View某个角上的小文字（如未读数）。构造时把目标View放进一个FrameLayout，
 * 角标叠在它上面；show()/hide()切换显示。
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	// 角标离目标View边缘的距离，dp
	private static final int DEFAULT_MARGIN_DIP = 5;

	/**
	 * Any value other than 1, 3, 4 or 5 is drawn like this top-right default, because
	 * applyPosition sends it to the default case.
	 */
	private int badgePosition = POSITION_TOP_RIGHT;
	/**
	 * Pixels, set once in initView; at density 2 the 5 dp margin becomes 10 px.
	 */
	private int badgeMargin;

	public BadgeView(Context context) {
		this(context, (AttributeSet) null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * The target must already have a parent; it is moved into a new FrameLayout that takes its
	 * place and layout params, with this badge on top of it.
	 */
	public BadgeView(Context context, View target) {
		super(context);
		initView(context);
		applyTo(target);
	}

	private void initView(Context context) {
		// The cast truncates, so at density 1.5 the margin is 7 px, not 7.5.
		badgeMargin = (int) (DEFAULT_MARGIN_DIP * context.getResources().getDisplayMetrics().density);
		setTextColor(Color.WHITE);
		setVisibility(View.GONE);
	}

	private void applyTo(View target) {
		ViewParent parent = target.getParent();
		// Without a ViewGroup parent there is no slot to take over, so the badge stays detached
		// and show() has no visible effect.
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		// Index and params are read before removeView so the container can take exactly the
		// target's place and size.
		int index = group.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		group.removeView(target);

		FrameLayout container = new FrameLayout(getContext());
		group.addView(container, index, targetParams);
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Added after the target, so it is drawn over it.
		container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		applyPosition();
	}

	/**
	 * One of the POSITION_ constants, e.g. 3 puts the badge at the bottom left.
	 */
	public void setBadgePosition(int badgePosition) {
		this.badgePosition = badgePosition;
		applyPosition();
	}

	private void applyPosition() {
		// Until the badge has FrameLayout params, the position is only stored; it takes effect the
		// next time this method runs.
		if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			return;
		}
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		// Clears the previous position's margins, so a move from top-left to center keeps no
		// leftover offset.
		lp.setMargins(0, 0, 0, 0);
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.setMargins(badgeMargin, badgeMargin, 0, 0);
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp.setMargins(badgeMargin, 0, 0, badgeMargin);
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			lp.setMargins(0, 0, badgeMargin, badgeMargin);
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			lp.setMargins(0, badgeMargin, badgeMargin, 0);
			break;
		}
		// Setting the params again makes the layout pick up the changed gravity and margins.
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * Whether the badge itself is showing, whatever its parents' visibility.
	 */
	@Override
	public boolean isShown() {
		return getVisibility() == View.VISIBLE;
	}
}
