/*
 * Handles the reply that loads an event's detail and opens the event-state screen for it, in two
 * stages. The first stage parses the envelope. Flag "1" continues, any other flag toasts the
 * server message and stops, and a parse failure toasts the raw reply text. The second stage parses
 * the content as ActivityDetail, takes its minimum count from the detail TaskdetailActivity
 * already holds, and opens EventStateActivity with isSgin false. A network failure shows the
 * network_error string. onStart and onFinish add no extra work.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.TaskdetailActivity;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class TaskDetailLoadHandler extends AsyncHttpResponseHandler {

    final TaskdetailActivity activity;

    public TaskDetailLoadHandler(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override

    public void onStart() {
        super.onStart();

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // Declared outside the first try so the second stage can use the parsed envelope.
        ResponseBody response;
        try {
            response = JSON.parseObject(responseBody, ResponseBody.class);
            // Flag "1" does nothing here and falls through to the second stage below.
            if ("1".equals(response.getFlag())) {
            } else if ("0".equals(response.getFlag())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the raw reply, trimmed, so non-JSON server output still reaches the user.
            String str = new String(responseBody).trim();
            Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // Any failure while parsing the content or building the intent is logged and reported,
            // and no screen opens.
            ActivityDetail activityDetail = JSON.parseObject(response.getContent(), ActivityDetail.class);

            Intent intent = new Intent(activity, EventStateActivity.class);
            // This overrides any minimum count in the reply with the one from the detail already
            // on screen.
            activityDetail.setMinNum(TaskdetailActivity.getActivityDetail(activity).getMinNum());
            intent.putExtra("eventIdDetail", activityDetail);
            // The sign-in listeners open this screen with true, so this route differs from theirs
            // only by this flag.
            intent.putExtra("isSgin", false);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

}
