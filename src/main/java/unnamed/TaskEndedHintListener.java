/*
 * Click listener that shows a short "event has ended" toast and does nothing else, with
 * TaskdetailActivity as the toast's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.TaskdetailActivity;

public class TaskEndedHintListener implements View.OnClickListener {


    final TaskdetailActivity activity;

    public TaskEndedHintListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "活动已结束", Toast.LENGTH_SHORT).show();
    }
}
