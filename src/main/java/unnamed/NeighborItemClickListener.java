/*
 * Opens the personal center for the neighbor tapped in the list, passing that user's id as a
 * string extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

public class NeighborItemClickListener implements AdapterView.OnItemClickListener {
	final MyNeighborActivity activity;

	public NeighborItemClickListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and any position past the user count are ignored. Row p maps to users index p
		// - 1, so row 1 opens the first user and the row equal to size opens the last.
		if (position < 1 || position > MyNeighborActivity.getUsers(activity).size()) {
			return;
		}
		Intent intent = new Intent(activity.getApplicationContext(), PersonalCenterActivity.class);
		// Concatenating with "" makes the extra a String whatever type getUserId returns.
		intent.putExtra("userId", "" + MyNeighborActivity.getUsers(activity).get(position - 1).getUserId());
		activity.startActivity(intent);
	}

}
