/*
 * On click, opens ConsociationApplayDateilActivity for the event detail currently held by
 * TaskdetailActivity, passed under "eventIdDetail". The detail is read at click time, not when the
 * listener is created.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskConsociationDetailListener implements View.OnClickListener {


    final TaskdetailActivity activity;

    public TaskConsociationDetailListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConsociationApplayDateilActivity.class);
        intent.putExtra("eventIdDetail", TaskdetailActivity.getActivityDetail(activity));
        activity.startActivity(intent);
    }
}
