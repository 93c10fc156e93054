/*
 * Toggles the follow state of one home-list event when its like icon is tapped. The handler flips
 * the entry's isFocus flag, moves its focus count by one, updates the icon and count text at once,
 * and then posts the event id to the focus endpoint. The same endpoint is called for both
 * directions.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;

public class FocusClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;

    final int position;

    final ImageView likeIcon;

    final TextView focusCountText;

    public FocusClickListener(HomeListAdapter adapter, int position, ImageView likeIcon, TextView focusCountText) {
        this.adapter = adapter;
        this.position = position;
        this.likeIcon = likeIcon;
        this.focusCountText = focusCountText;
    }

    public void onClick(View v) {
        // The count is read before the flip so that the pre-increment or pre-decrement below
        // yields the new value, which is both stored and shown.
        int count = ((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).getFocusCount();
        // Only "0" means not followed; any other value takes the unfollow branch, and isFocus must
        // not be null here.
        if (((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).getIsFocus().equals("0")) {
            this.likeIcon.setImageResource(R.drawable.like_icon_pressed);
            ((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).setIsFocus("1");
            ((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).setFocusCount(++count);
        } else {
            this.likeIcon.setImageResource(R.drawable.like_icon_normal);
            ((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).setIsFocus("0");
            ((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).setFocusCount(--count);
        }
        // A count of zero or less shows the fixed label instead of a number. For example, count 1
        // while followed becomes 0, so the label appears.
        this.focusCountText.setText(count <= 0 ? "关注" : count + "");
        RequestParams params = new RequestParams();
        // The body is a hand-built JSON-like string holding only the event id, such as {eventId:42
        // }.
        params.add("json", "{eventId:" + ((ActivityList) HomeListAdapter.getActivities(this.adapter).get(this.position)).getEventId() + " }");
        ApiClient.post(HomeListAdapter.getContext(this.adapter), "client/createEventFocus", params, new HomeListFocusResponseHandler(this));
    }
}
