/*
 * Click handler for a dialog button. It first posts message 1 to the activity's handler, which is
 * the code PriceUpdateHandler uses to recount insurance costs, and then cancels the activity's
 * dialog.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ConsociationApplayDateilActivity;

/**
 * Description: 取消对话框并通知刷新保险价格的监听器
 */

public class CancelDialogAndNotifyListener implements View.OnClickListener {

    final ConsociationApplayDateilActivity activity;

    public CancelDialogAndNotifyListener(ConsociationApplayDateilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(1);
        ConsociationApplayDateilActivity.getDialog(activity).cancel();
    }
}
