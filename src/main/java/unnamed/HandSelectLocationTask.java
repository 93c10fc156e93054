/*
 * Configures and starts repeated location updates for the community picker screen. It uses
 * high-accuracy mode with GPS, bd09ll coordinates, an address with each fix and a fix every 2000
 * ms. The listener and the client are created here and stored in the activity's fields.
 */
package unnamed;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taltato.app.activity.HandSelectCommnuityActivity;

public class HandSelectLocationTask implements Runnable {

    final HandSelectCommnuityActivity activity;

    public HandSelectLocationTask(HandSelectCommnuityActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        // The listener is an inner-class instance bound to this activity.
        activity.locationListener = activity.new LocationReceiver();
        activity.locationClient = new LocationClient(activity);
        activity.locationClient.registerLocationListener(activity.locationListener);
        // The options are set and the listener registered before start, so the first scan already
        // uses them.
        activity.locationClient.setLocOption(option);
        activity.locationClient.start();
    }
}
