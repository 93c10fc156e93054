/*
 * Click listener whose only action is a short "event has ended" toast, with TaskdetailActivity
 * serving as the context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.TaskdetailActivity;

public class TaskEndedMessageListener implements View.OnClickListener {

    final TaskdetailActivity activity;

    public TaskEndedMessageListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "活动已结束", Toast.LENGTH_SHORT).show();
    }

}
