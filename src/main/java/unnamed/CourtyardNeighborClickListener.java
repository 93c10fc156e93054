/*
 * Starts the neighbor activity from the courtyard fragment on each click of its view. The
 * fragment's host activity serves as the intent context, and the listener keeps no other state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.fragment.CourtyardFragment;

// listener to show neighbor activity
public class CourtyardNeighborClickListener implements View.OnClickListener {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CourtyardNeighborClickListener(CourtyardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), MyNeighborActivity.class));
	}
}
