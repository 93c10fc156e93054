/*
 * Configures and starts a location client for the city screen. It shows a locating message, sets
 * high-accuracy options, then creates the activity's listener and client. The listener is
 * registered and options applied before start is called.
 */
package unnamed;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taltato.app.activity.SelectCityActivity;

public class LocationStarter implements Runnable{
	private final SelectCityActivity activity;

    public LocationStarter(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		SelectCityActivity.getCurrentCityView(activity).setText("正在定位当前城市");
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// bd09ll makes the SDK report positions in its own latitude and longitude system rather
		// than plain GPS coordinates.
		option.setCoorType("bd09ll");
		// The scan span is in milliseconds, so a fix is requested every two seconds until the
		// client is stopped.
		option.setScanSpan(2000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		option.setOpenGps(true);
		// The listener and client are stored on the activity so it can reach them later.
		activity.locationListener = activity.new CityLocationListener();
		activity.locationClient = new LocationClient(activity);
		activity.locationClient.registerLocationListener(activity.locationListener);
		activity.locationClient.setLocOption(option);
		// start comes last so the first fix already uses the registered listener and the options.
		activity.locationClient.start();
	}
}
