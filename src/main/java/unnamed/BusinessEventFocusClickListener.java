/*
 * Click handler for an event's focus toggle in BusinessDataFragment. It flips the event's isFocus
 * flag and count locally, updates the icon and label at once, then posts to
 * client/createEventFocus. BusinessEventFocusResponseHandler reads this listener's fields to apply
 * the server's result.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.fragment.BusinessDataFragment;

public class BusinessEventFocusClickListener implements View.OnClickListener {
    final BusinessDataFragment fragment;
    final ActivityList activity;
    final ImageView likeIcon;
    final TextView focusCountText;

    public BusinessEventFocusClickListener(BusinessDataFragment fragment, ActivityList activity, ImageView likeIcon,
                               TextView focusCountText) {
        this.fragment = fragment;
        this.activity = activity;
        this.likeIcon = likeIcon;
        this.focusCountText = focusCountText;
    }

    @Override
    public void onClick(View view) {
        int count = activity.getFocusCount();

        // isFocus holds "0" or "1" as a string; any value other than "0" is treated as focused.
        if (this.activity.getIsFocus().equals("0")) {
            this.likeIcon.setImageResource(R.drawable.like_icon_pressed);
            this.activity.setIsFocus("1");
            this.activity.setFocusCount(++count);
        } else {
            this.likeIcon.setImageResource(R.drawable.like_icon_normal);
            this.activity.setIsFocus("0");
            this.activity.setFocusCount(--count);
        }
        // A count of zero shows the label text instead of "0"; unfocusing at count 1 gives 0 and
        // the label.
        focusCountText.setText(count == 0 ? "关注" : count + "");
        RequestParams params = new RequestParams();
        // The eventId is inserted into the JSON text unquoted.
        params.add("json", "{eventId:" + activity.getEventId() + " }");
        ApiClient.post(fragment.getActivity(), "client/createEventFocus", params, new BusinessEventFocusResponseHandler(this));
    }
}
