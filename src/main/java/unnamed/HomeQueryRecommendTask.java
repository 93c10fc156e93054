/*
 * When run, asks the home fragment to send its query-recommend request; it keeps nothing but the
 * fragment.
 */
package unnamed;

import com.taltato.app.fragment.HomeFragment;

// task for loading recommend
public class HomeQueryRecommendTask implements Runnable {
	// captured fragment
	private final HomeFragment fragment;
	
	public HomeQueryRecommendTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		HomeFragment.runRequestQueryRecommend(fragment);
	}
	
}
