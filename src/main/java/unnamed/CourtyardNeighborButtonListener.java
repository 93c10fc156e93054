/*
 * Starts the neighbor activity from the courtyard fragment each time the view it is set on is
 * clicked, using the fragment's host activity as the context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.fragment.CourtyardFragment;

public class CourtyardNeighborButtonListener implements View.OnClickListener {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CourtyardNeighborButtonListener(CourtyardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), MyNeighborActivity.class));
	}
}
