package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HandSelectCommnuityActivity;

import org.apache.http.Header;

/**
 * Takes the area code of the located city and loads that city's areas.
 */
public class AreaCodeResponseHandler extends AsyncHttpResponseHandler {
    final HandSelectCommnuityActivity activity;

    public AreaCodeResponseHandler(HandSelectCommnuityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        DialogUtils.showToast(activity, "访问失败，请检查网络是否连通");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The reply is the bare area code; it is kept as the city's code for buildAreaButtons.
        HandSelectCommnuityActivity.setCityName(activity, new String(responseBody));
        HandSelectCommnuityActivity.loadCityTree(activity, HandSelectCommnuityActivity.getCityName(activity).trim());
    }
}
