/*
 * Opens the detail screen for a tapped event in the home event list. It passes the event id,
 * community id and index 1, and starts the screen from the fragment with request code 1.
 */
package unnamed;

import com.taltato.app.entity.ActivityList;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.fragment.HomeFragment;

// listener when clicking on new event to show details
public class HomeEventItemClickListener implements AdapterView.OnItemClickListener {
	// outer class
	private final HomeFragment fragment;
	
	public HomeEventItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has two rows ahead of the events, so position 2 maps to event 0. Taps on those
		// rows, or beyond the adapter's count, do nothing.
		if (position < 2 || position - 2 >= HomeFragment.getEventListAdapter(fragment).getCount()) {
			return;
		}
		// Stores the event's index in the activity list, not the raw list position.
		HomeFragment.setSelectedPosition(fragment, position - 2);
		// show event details
		Intent intent = new Intent(fragment.getActivity(), EventDateilNewActivity.class);
		intent.putExtra("eventID", ((ActivityList) HomeFragment.getActivityList(fragment)
				.get(position - 2)).getEventId().toString());
		intent.putExtra("index", 1);
		intent.putExtra("communityId", ((ActivityList) HomeFragment.getActivityList(fragment)
				.get(position - 2)).getCommunityId());
		fragment.getActivity().startActivityFromFragment(fragment, intent, 1);
	}
}
