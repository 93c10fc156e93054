/*
 * Leaves edit mode on the my-activities screen by resetting the flag, swapping the header labels
 * back, and broadcasting the change.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.MyActivitiesActivity;

/**
 * 取消: shows 编辑 again and tells the all-events page to hide its delete button.
 */
public class MyActivitiesCancelClickListener implements View.OnClickListener {
	final MyActivitiesActivity activity;

	public MyActivitiesCancelClickListener(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	/**
	 * The view argument is never read, so the delete receiver can call this with null.
	 */
	@Override
	public void onClick(View v) {
		MyActivitiesActivity.setEditMode(activity, false);
		MyActivitiesActivity.getEditText(activity).setVisibility(View.VISIBLE);
		MyActivitiesActivity.getCancelText(activity).setVisibility(View.GONE);
		// The edit listener sends the same action, and receivers tell the two apart by the "op"
		// extra, which is "cancel" here.
		Intent intent = new Intent("com.taltato.app.myevent.bianji0");
		intent.putExtra("op", "cancel");
		activity.sendBroadcast(intent);
	}
}
