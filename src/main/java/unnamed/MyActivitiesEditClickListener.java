package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.MyActivitiesActivity;

/**
 * 编辑: shows 取消 instead of 编辑 and tells the all-events page to show its delete button.
 */
public class MyActivitiesEditClickListener implements View.OnClickListener {
	final MyActivitiesActivity activity;

	public MyActivitiesEditClickListener(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyActivitiesActivity.setEditMode(activity, true);
		MyActivitiesActivity.getEditText(activity).setVisibility(View.GONE);
		MyActivitiesActivity.getCancelText(activity).setVisibility(View.VISIBLE);
		Intent intent = new Intent("com.taltato.app.myevent.bianji0");
		intent.putExtra("op", "bianj");
		activity.sendBroadcast(intent);
	}
}
