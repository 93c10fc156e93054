/*
 * Long-pressing the input marks a dialog as shown on the activity. It returns false, so the view's
 * default long-click handling still runs.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

public class InputLongClickListener implements View.OnLongClickListener {

    final CourtyadrNewsDetailActivity activity;
    public InputLongClickListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        CourtyadrNewsDetailActivity.setDialogShown(activity, true);
        return false;
    }
}
