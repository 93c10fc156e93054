/*
 * Response handler tied to ThirdPartyBoundActivity whose success and failure callbacks are both
 * empty, so any reply it gets leaves the screen unchanged.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ThirdPartyBoundActivity;

import org.apache.http.Header;

public class ThirdPartyStatusHandler extends AsyncHttpResponseHandler {

    final ThirdPartyBoundActivity activity;

    public ThirdPartyStatusHandler(ThirdPartyBoundActivity boundActivity) {
        this.activity = boundActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
