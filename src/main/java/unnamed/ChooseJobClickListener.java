/*
 * Launches the job chooser with the current selections so the chooser can show them.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltato.app.activity.ChooseJobActivity;
import com.taltato.app.activity.PersonalDetailEditActivity;

public class ChooseJobClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public ChooseJobClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseJobActivity.class);

        Bundle bundle = new Bundle();
        // The job text is always sent, even when empty.
        bundle.putString("choosedJob", PersonalDetailEditActivity.getJobView(activity).getText().toString());
        // The employee and its industry are checked in that order, so "choosedDuty" is added only
        // when both exist; otherwise the key is absent.
        if (PersonalDetailEditActivity.getUser(activity).getEmployee() != null
                && PersonalDetailEditActivity.getUser(activity).getEmployee().getIndustry() != null) {
            bundle.putString("choosedDuty", PersonalDetailEditActivity.getUser(activity).getEmployee().getIndustry());
        }
        intent.putExtras(bundle);
        // Request code 1003 is how the activity's result handling tells this return apart.
        activity.startActivityForResult(intent, 1003);
    }
}
