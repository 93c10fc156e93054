/*
 * On click, opens EventStateActivity for the detail TaskdetailActivity holds, with isSgin true.
 * TaskDetailLoadHandler opens the same screen with false, so the two routes differ only by that
 * flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskSignInEntranceListener implements View.OnClickListener {


    final TaskdetailActivity activity;

    public TaskSignInEntranceListener(TaskdetailActivity activity) {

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
