/*
 * Confirm button of the complaint dialog. If a reason index is selected, it submits the complaint
 * with the stored text; in every case it then cancels the dialog.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

public class DialogConfirmClickListener implements View.OnClickListener {

    final CourtyadrNewsDetailActivity activity;
    final String text;
    public DialogConfirmClickListener(CourtyadrNewsDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // -1 means no reason is chosen, the value DismissAndResetClickListener sets. In that case
        // the dialog only closes.
        if (CourtyadrNewsDetailActivity.getComplainIndex(activity) > -1) CourtyadrNewsDetailActivity.submitComplaint(activity,text);
        CourtyadrNewsDetailActivity.getDialog(activity).cancel();
    }
}
