/*
 * Starts location updates for the neighbor screen. It builds the client options, creates a
 * receiver and a LocationClient kept in the activity's fields, registers the receiver, applies the
 * options, then starts the client.
 */
package unnamed;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taltato.app.activity.MyNeighborActivity;

public class MyNeighborLocationTask implements Runnable {
	final MyNeighborActivity activity;

	public MyNeighborLocationTask(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Requests a new fix every 2000 ms until the client is stopped.
		option.setScanSpan(2000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		option.setOpenGps(true);
		// The receiver requests the first page and stops the client on its first fix.
		activity.locationListener = activity.new LocationReceiver();
		activity.locationClient = new LocationClient(activity);
		activity.locationClient.registerLocationListener(activity.locationListener);
		activity.locationClient.setLocOption(option);
		// The options are set before start, so the first request already uses them.
		activity.locationClient.start();
	}
}
