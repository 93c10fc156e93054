package com.taltato.app.util.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时，离开和进入的页面缩小并变淡，完全居中时恢复原样。
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	/**
	 * position is the page's offset from the centre in page widths: 0 centred, -1 one page to
	 * the left, 1 one page to the right. Pages beyond one width are off screen and left alone.
	 */
	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			return;
		}
		int pageWidth = page.getWidth();
		int pageHeight = page.getHeight();
		float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
		float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
		float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;
		// Pulls the shrunk page back toward the centre so the gap between pages stays small.
		if (position < 0) {
			page.setTranslationX(horizontalMargin - verticalMargin / 2);
		} else {
			page.setTranslationX(-horizontalMargin + verticalMargin / 2);
		}
		page.setScaleX(scaleFactor);
		page.setScaleY(scaleFactor);
		page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
	}
}
