/*
 * Toggles the user's focus on an event. The click flips the icon, the isFocus flag and the count
 * on the item right away, then posts the event id to "client/createEventFocus". The
 * FocusResponseHandler later replaces the flag and count with the server's values, reading this
 * listener's adapter, item and icon fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeClassifyAdapter;
import com.taltato.app.entity.ActivityList;

public class FocusToggleListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;
    final ActivityList item;
    final ImageView icon;
    final TextView countView;

    public FocusToggleListener(HomeClassifyAdapter adapter, ActivityList item, ImageView icon, TextView countView) {
        this.adapter = adapter;
        this.item = item;
        this.icon = icon;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // Worked case: isFocus "0" with count 3 shows the pressed icon, sets "1" and makes the
        // count 4. Otherwise a count of 4 drops to 3.
        int count = item.getFocusCount();
        // isFocus must not be null, and any value other than "0" counts as focused.
        if (item.getIsFocus().equals("0")) {
            icon.setImageResource(R.drawable.like_icon_pressed);
            item.setIsFocus("1");
            item.setFocusCount(++count);
        } else {
            icon.setImageResource(R.drawable.like_icon_normal);
            item.setIsFocus("0");
            item.setFocusCount(--count);
        }
        // A count of zero shows the label "关注" instead of a number.
        countView.setText(count == 0 ? "关注" : count + "");

        RequestParams params = new RequestParams();
        // Event id 42 gives the parameter "{eventId:42 }".
        params.add("json", "{eventId:" + item.getEventId() + " }");
        ApiClient.post(HomeClassifyAdapter.getContext(adapter), "client/createEventFocus",
                params, new FocusResponseHandler(this));
    }
}
