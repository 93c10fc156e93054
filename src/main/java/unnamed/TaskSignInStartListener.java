/*
 * On click, opens EventStateActivity with the current event detail under "eventIdDetail" and
 * isSgin true. The detail is read from TaskdetailActivity at the time of the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskSignInStartListener implements View.OnClickListener {

    final TaskdetailActivity activity;

    public TaskSignInStartListener(TaskdetailActivity activity) {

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
