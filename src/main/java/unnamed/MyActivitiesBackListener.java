/*
 * Back control of the my-activities screen: each click finishes the held activity, with no result
 * set.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MyActivitiesActivity;

public class MyActivitiesBackListener implements View.OnClickListener {
	final MyActivitiesActivity activity;

	public MyActivitiesBackListener(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
