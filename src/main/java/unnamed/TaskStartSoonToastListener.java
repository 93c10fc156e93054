/*
 * Click listener that only shows a short "the event starts soon, stay tuned" toast, with
 * TaskdetailActivity as the context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.TaskdetailActivity;

public class TaskStartSoonToastListener implements View.OnClickListener {
    final TaskdetailActivity activity;

    public TaskStartSoonToastListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "活动即将开始，敬请期待", Toast.LENGTH_SHORT).show();
    }
}
