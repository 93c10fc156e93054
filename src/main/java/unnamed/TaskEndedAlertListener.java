/*
 * Click listener that only shows a short "event has ended" toast, using TaskdetailActivity just as
 * the toast's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.TaskdetailActivity;

public class TaskEndedAlertListener implements View.OnClickListener {
    final TaskdetailActivity activity;

    public TaskEndedAlertListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "活动已结束", Toast.LENGTH_SHORT).show();
    }
}
