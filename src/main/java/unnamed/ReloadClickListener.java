/*
 * Reloads the neighbor screen by calling MyNeighborActivity.reload when the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;

public class ReloadClickListener implements View.OnClickListener {
	final MyNeighborActivity activity;

	public ReloadClickListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyNeighborActivity.reload(activity);
	}

}
