/*
 * Closes the neighbor screen by finishing its activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;

public class FinishClickListener implements View.OnClickListener {
	final MyNeighborActivity activity;

	public FinishClickListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
