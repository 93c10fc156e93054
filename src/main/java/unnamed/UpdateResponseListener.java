/*
 * Reacts to the result of a Umeng update check on the about screen. Status 0 shows Umeng's update
 * dialog. Status 1 shows a one-button dialog built from the onebutton_msg and sure_text strings.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.taltato.app.R;
import com.taltato.app.activity.AboutTaltaToActivity;

public class UpdateResponseListener implements UmengUpdateListener {

	final AboutTaltaToActivity activity;

	public UpdateResponseListener(AboutTaltaToActivity aboutTaltaToActivity) {
		this.activity = aboutTaltaToActivity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity,updateInfo);
			break;
		case 1: // has no update
			DialogUtils.showOneButtonDialog(activity, true, activity.getResources().getString(R.string.onebutton_msg), activity.getResources().getString(R.string.sure_text));
			break;
		// Any other status is ignored, so the user sees no feedback.
		default:
			break;
		}		
	}
}
