/*
 * Cancels the dialog held by ConsociationApplayDateilActivity on click. Calling cancel rather than
 * dismiss also fires the dialog's cancel listener, if one is set, before it closes.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ConsociationApplayDateilActivity;

/**
 * Description:对话框取消按钮被按下时采取的行动
 */

public class InsuranceDialogCancelListener implements View.OnClickListener {

    final ConsociationApplayDateilActivity activity;

    public InsuranceDialogCancelListener(ConsociationApplayDateilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConsociationApplayDateilActivity.getDialog(activity).cancel();
    }
}
