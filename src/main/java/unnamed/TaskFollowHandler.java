/*
 * Updates the star icon on the task detail screen from the reply to a follow request. Only a reply
 * with flag "1" changes anything. Status "0" shows the normal star, and any other status shows the
 * selected star, pulses it and toasts a follow-success message. Other flags, parse errors and
 * network failures leave the icon as it was, silently.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.TaskdetailActivity;
import com.taltato.app.entity.LikeResult;

import org.apache.http.Header;

public class TaskFollowHandler extends AsyncHttpResponseHandler {

    final TaskdetailActivity activity;

    public TaskFollowHandler(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            LikeResult result = JSON.parseObject(responseBody, LikeResult.class);
            if ("1".equals(result.getFlag())) {
                // A null status is not "0", so it takes the selected-star branch.
                if ("0".equals(result.getStatus())) {
                    TaskdetailActivity.getStarIcon(activity).setImageResource(R.drawable.star_normal);
                } else {
                    TaskdetailActivity.getStarIcon(activity).setImageResource(R.drawable.star_selected);
                    // A new animator is made for each success and runs on the same star view.
                    PulseAnimator anim = new PulseAnimator();
                    anim.animate(TaskdetailActivity.getStarIcon(activity));
                    Toast.makeText(activity.getApplicationContext(), "关注成功", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
