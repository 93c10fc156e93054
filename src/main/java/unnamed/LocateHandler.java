/*
 * Handles the area-code request for the city screen. On success it stores the response body on the
 * activity, and on failure it shows a locating-failed message. The loading animation stops either
 * way.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.SelectCityActivity;

import org.apache.http.Header;

public class LocateHandler extends AsyncHttpResponseHandler{
    private final SelectCityActivity activity;

    public LocateHandler(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
    }

    @Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The raw body, decoded with the default charset, is the area code; no flag or JSON is
		// checked.
		activity.areaCode = new String(responseBody);
		LogUtils.i("yjp_onSuccess:"+activity.areaCode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The message asks the user to check that the location permission is on.
		SelectCityActivity.getCurrentCityView(activity).setText(
				"定位失败，请确认是否打开了定位权限");
	}
    
}
