/*
 * When the "state" extra equals "SUCCES", reloads the home fragment's cached recommend list, then
 * its daily events and event recommends. Any other state is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.fragment.HomeFragment;

// broadcast receiver for recommended events
public class HomeSuccessReceiver extends BroadcastReceiver {
	// outer class
	private final HomeFragment fragment;

	public HomeSuccessReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// receive success broadcast
		if ("SUCCES".equals(intent.getStringExtra("state"))) {
			HomeFragment.runLoadCachedRecommendList(fragment);
			HomeFragment.runShowEveryDayEvents(fragment);
			HomeFragment.runShowEventRecommends(fragment);
		}
	}
}
