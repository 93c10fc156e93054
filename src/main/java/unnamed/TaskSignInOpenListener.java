/*
 * On click, opens EventStateActivity for the detail TaskdetailActivity holds, setting isSgin true.
 * That matches the other sign-in listeners and differs from TaskDetailLoadHandler's false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskSignInOpenListener implements View.OnClickListener {
    final TaskdetailActivity activity;

    public TaskSignInOpenListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EventStateActivity.class);
        intent.putExtra("eventIdDetail", TaskdetailActivity.getActivityDetail(activity));
        intent.putExtra("isSgin", true);
        activity.startActivity(intent);
    }
}
