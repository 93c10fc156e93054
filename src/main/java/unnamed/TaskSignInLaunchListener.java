/*
 * On click, opens EventStateActivity with the event detail taken from TaskdetailActivity at that
 * moment and isSgin true. The other sign-in listeners follow the same route.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskSignInLaunchListener implements View.OnClickListener {


    final TaskdetailActivity activity;

    public TaskSignInLaunchListener(TaskdetailActivity activity) {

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
