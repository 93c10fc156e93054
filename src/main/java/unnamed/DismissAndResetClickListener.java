/*
 * Cancel button of the complaint dialog. It resets the complaint index to -1, so a later confirm
 * won't submit, and then cancels the dialog.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 取消对话框点击事件
 */
public class DismissAndResetClickListener implements View.OnClickListener {

    final CourtyadrNewsDetailActivity activity;
    public DismissAndResetClickListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourtyadrNewsDetailActivity.setComplainIndex(activity, -1);
        CourtyadrNewsDetailActivity.getDialog(activity).cancel();
    }
}
