/*
 * Confirm button of the remark dialog: copies the text field into the activity's remark, shows it
 * in the remark view in color_26, then cancels the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.taltato.app.R;
import com.taltato.app.activity.ConsociationApplayDateilActivity;

/**
 * Description: 确认输入的备注并关闭对话框
 */

public class ConfirmInputClickListener implements View.OnClickListener {

    final ConsociationApplayDateilActivity activity;
    final EditText input;

    public ConfirmInputClickListener(ConsociationApplayDateilActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        ConsociationApplayDateilActivity.setRemark(activity, input.getText().toString());
        // Reads the remark back after storing it, so the setter must run first or the view would
        // show the old value.
        ConsociationApplayDateilActivity.getRemarkView(activity).setText(ConsociationApplayDateilActivity.getRemark(activity));
        ConsociationApplayDateilActivity.getRemarkView(activity).setTextColor(activity.getResources().getColor(R.color.color_26));
        ConsociationApplayDateilActivity.getDialog(activity).cancel();
    }
}
