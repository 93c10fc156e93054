/*
 * Shares the current event through the activity's share service. The event name and intro are the
 * text, the small logo is the image, and a mobile page for the event is the link.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventStateActivity;

public class EventStateShareClickListener implements View.OnClickListener {

    final EventStateActivity activity;

    public EventStateShareClickListener(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // Both URLs are built on ApiClient.baseUrl. Every argument here reads from getDetail, so
        // the detail must be set before a click.
        String logo = ApiClient.baseUrl + EventStateActivity.getDetail(activity).getLogoMin();
        String targetUrl = ApiClient.baseUrl + "mobile/index.jsp?eventId=" + EventStateActivity.getDetail(activity).getEventId();
        ShareHelper.share(activity, EventStateActivity.getShareService(activity), EventStateActivity.getDetail(activity).getEventName(), EventStateActivity.getDetail(activity).getIntro(), logo, targetUrl, new EventStateShareListener(this));
    }
}
