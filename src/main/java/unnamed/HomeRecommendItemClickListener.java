/*
 * Opens the detail screen for a tapped daily recommended event. It passes the event id, community
 * id and index 2, and starts the screen from the fragment with request code 2.
 */
package unnamed;

import com.taltato.app.entity.ActivityList;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.fragment.HomeFragment;

// listener when clicking everyday recommend event
public class HomeRecommendItemClickListener implements AdapterView.OnItemClickListener {
	// outer class
	private final HomeFragment fragment;
	
	public HomeRecommendItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the daily event list directly, with no offset or range check, and is
		// stored as is.
		HomeFragment.setSelectedPosition(fragment, position);
		// recommend event details
		Intent intent = new Intent(fragment.getActivity(), EventDateilNewActivity.class);
		intent.putExtra("eventID", ((ActivityList) HomeFragment.getEveryDayEvents(fragment)
				.get(position)).getEventId().toString());
		intent.putExtra("index", 2);
		intent.putExtra("communityId", ((ActivityList) HomeFragment.getEveryDayEvents(fragment)
				.get(position)).getCommunityId());
		fragment.getActivity().startActivityFromFragment(fragment, intent, 2);
	}
}
