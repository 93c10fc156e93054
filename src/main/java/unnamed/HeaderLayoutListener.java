package unnamed;

import android.view.ViewTreeObserver;

import com.taltato.app.view.floatrefreshscrollview.RefreshFloatScrollView;

/**
 * Once the header is laid out, records its height and hides it above the content.
 */
public class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RefreshFloatScrollView view;

	public HeaderLayoutListener(RefreshFloatScrollView view) {
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		int height = RefreshFloatScrollView.setHeaderHeight(view, RefreshFloatScrollView.getHeader(view).getHeight());
		RefreshFloatScrollView.getHeader(view).updateMargin(-height);
		RefreshFloatScrollView.getHeader(view).getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
