/*
 * On click, opens EventStateActivity with the current event detail and isSgin true. The detail is
 * read from TaskdetailActivity at click time, and the other sign-in listeners do the same.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.TaskdetailActivity;

public class TaskSignInEntryListener implements View.OnClickListener {


    final TaskdetailActivity activity;

    public TaskSignInEntryListener(TaskdetailActivity activity) {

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
