/*
 * Click listener that toasts the stop reason of the event detail TaskdetailActivity holds. The
 * detail is read at click time, so the toast reflects the detail currently on screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.TaskdetailActivity;

public class TaskStopReasonListener implements View.OnClickListener {

    final TaskdetailActivity activity;

    public TaskStopReasonListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, TaskdetailActivity.getActivityDetail(activity).getStopReason(), Toast.LENGTH_SHORT).show();
    }
}
