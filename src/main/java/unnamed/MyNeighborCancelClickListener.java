/*
 * Cancel button of the neighbor filter dialog: it only dismisses the dialog and leaves the
 * selected tags and the query unchanged.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;

public class MyNeighborCancelClickListener implements View.OnClickListener {
	final MyNeighborActivity activity;

	public MyNeighborCancelClickListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyNeighborActivity.getFilterDialog(activity).dismiss();
	}
}
