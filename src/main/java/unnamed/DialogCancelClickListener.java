/*
 * Cancels the activity's dialog and nothing else; unlike CancelDialogAndNotifyListener it sends no
 * handler message, so prices are not recalculated.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ConsociationApplayDateilActivity;

/**
 * Description: 取消对话框
 */

public class DialogCancelClickListener implements View.OnClickListener {

    final ConsociationApplayDateilActivity activity;

    public DialogCancelClickListener(ConsociationApplayDateilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConsociationApplayDateilActivity.getDialog(activity).cancel();
    }
}
