/*
 * On click, opens ConsociationApplayDateilActivity with the event detail TaskdetailActivity holds
 * at that moment, under the "eventIdDetail" extra. TaskConsociationDetailListener does the same.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskConsociationOpenListener implements View.OnClickListener {

    final TaskdetailActivity activity;

    public TaskConsociationOpenListener(TaskdetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConsociationApplayDateilActivity.class);
        intent.putExtra("eventIdDetail", TaskdetailActivity.getActivityDetail(activity));
        activity.startActivity(intent);
    }
}
