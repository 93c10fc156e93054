/*
 * Records the job chosen in the adapter on ChooseJobActivity: its code becomes the duty code and
 * its description the industry name. It does not navigate anywhere.
 */
package unnamed;

import com.taltato.app.activity.ChooseJobActivity;

public class ChooseJobListener implements JobListAdapter.OnChooseJobListener {
    final ChooseJobActivity chooseJobActivity;

    public ChooseJobListener(ChooseJobActivity chooseJobActivity) {
        this.chooseJobActivity = chooseJobActivity;
    }

    @Override
    public void onChooseJob(JobListAdapter.Job job) {
        ChooseJobActivity.setDutyCode(chooseJobActivity, job.getCode());
        ChooseJobActivity.setIndustryName(chooseJobActivity, job.getDesc());
    }
}
