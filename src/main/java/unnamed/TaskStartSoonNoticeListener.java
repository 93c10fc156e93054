/*
 * Click listener that only shows a short "starting soon, stay tuned" toast, using
 * TaskdetailActivity as the toast's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.TaskdetailActivity;

public class TaskStartSoonNoticeListener implements View.OnClickListener {
    final TaskdetailActivity activity;

    public TaskStartSoonNoticeListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "即将开始,敬请期待", Toast.LENGTH_SHORT).show();
    }
}
