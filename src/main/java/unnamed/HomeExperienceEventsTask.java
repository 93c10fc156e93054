/*
 * When run, asks the home fragment to request experience events; it holds no state beyond the
 * fragment.
 */
package unnamed;

import com.taltato.app.fragment.HomeFragment;

// task for loading experiences
public class HomeExperienceEventsTask implements Runnable {
	// captured fragment
	private final HomeFragment fragment;
	
	public HomeExperienceEventsTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		HomeFragment.runRequestExperienceEvents(fragment);
	}
	
}
