/*
 * Listens to the share post and dismisses the event state popup both when posting starts and when
 * it completes, whatever the platform or status code. It reaches the activity through the click
 * listener that created it.
 */
package unnamed;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.taltato.app.activity.EventStateActivity;

class EventStateShareListener implements SocializeListeners.SnsPostListener {

    final EventStateShareClickListener shareClick;

    EventStateShareListener(EventStateShareClickListener listener) {
        shareClick = listener;
    }

    @Override
    public void onStart() {
        EventStateActivity.getPopupWindow(shareClick.activity).dismiss();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        EventStateActivity.getPopupWindow(shareClick.activity).dismiss();
    }
}
