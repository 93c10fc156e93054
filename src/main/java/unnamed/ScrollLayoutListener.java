/*
 * On each global layout pass, sends the scroll view's current vertical offset to the activity's
 * onScroll, so scroll-driven UI matches the position after layout changes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.taltato.app.activity.PersonalCenterActivity;

public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PersonalCenterActivity activity;

    public ScrollLayoutListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(PersonalCenterActivity.getScrollView(activity).getScrollY());
    }
}
