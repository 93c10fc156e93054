/*
 * Click listener for the cancel button of the complaint dialog on the news detail screen.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 对话框取消点击事件
 */
public class NewsDetailComplainCancelListener implements View.OnClickListener {

    /**
     * The dialog is fetched from the activity on each click, not kept here, so whichever dialog is
     * current gets cancelled.
     */
    final CourtyadrNewsDetailActivity activity;
    public NewsDetailComplainCancelListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancels the current dialog without changing the complaint selection.
        CourtyadrNewsDetailActivity.getDialog(activity).cancel();
    }
}
