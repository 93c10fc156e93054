/*
 * Shows a loading dialog and starts the profile save.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.activity.PersonalDetailEditActivity;

public class SaveClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public SaveClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Stored on the activity before saving so SaveProfileResponseHandler can dismiss it.
            PersonalDetailEditActivity.
                    setLoadingDialog(activity, DialogUtils.showLoadDialog(activity,
                            "正在提交..."));
            PersonalDetailEditActivity.validateAndSave(activity);
        } catch (Exception e) {
            Toast.makeText(activity, "保存出错!", Toast.LENGTH_LONG).show();
        }

    }
}
