/*
 * Ends the hand-picked community screen after the user update request, setting result 15 whether
 * the request succeeded or failed.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HandSelectCommnuityActivity;

import org.apache.http.Header;

/**
 * Closes the screen once the chosen community has been sent; home is already started.
 */
public class UpdateUserResponseHandler extends AsyncHttpResponseHandler {
    final HandSelectCommnuityActivity activity;

    public UpdateUserResponseHandler(HandSelectCommnuityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // Failure and success run the same two steps, so the caller sees result 15 either way and
        // cannot tell them apart.
        activity.setResult(15);
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.setResult(15);
        activity.finish();
    }
}
