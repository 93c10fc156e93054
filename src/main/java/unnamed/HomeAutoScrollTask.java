/*
 * Loops while the home fragment is active. Each time at least 3000 ms have passed since the last
 * refresh, it sends the current banner index to the main handler and then advances it.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.fragment.HomeFragment;

// task that auto-scrolls the header banner every 3 seconds
public class HomeAutoScrollTask implements Runnable {
	// captured fragment
	private final HomeFragment fragment;

	public HomeAutoScrollTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		while (HomeFragment.isActive(fragment)) {
			// The loop has no sleep and blocks until the fragment stops being active, so run()
			// must be on a worker thread.
			if (System.currentTimeMillis() - HomeFragment.getLastRefreshTime(fragment) >= 3000L) {
				HomeFragment.setLastRefreshTime(fragment, System.currentTimeMillis());
				if (HomeFragment.getBannerRecommends(fragment) != null) {
					// With 3 banners, index 3 wraps to 0 before sending, so the pager shows 0, 1,
					// 2, 0 and so on.
					if (HomeFragment.getBannerIndex(fragment) > HomeFragment
							.getBannerRecommends(fragment).size() - 1)
						HomeFragment.setBannerIndex(fragment, 0);
					Message msg = HomeFragment.getMainHandler(fragment).obtainMessage();
					msg.obj = HomeFragment.getBannerIndex(fragment);
					HomeFragment.getMainHandler(fragment).sendMessage(msg);
					HomeFragment.incrementBannerIndex(fragment);
				}
			}
		}
	}
}
