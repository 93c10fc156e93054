/*
 * Network response handler whose only visible effect is a long network-error toast on failure.
 * onStart only defers to the base class, and onFinish and onSuccess are empty, so the body of a
 * successful reply is discarded.
 */
package unnamed;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;

import org.apache.http.Header;

public class EventDetailErrorHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;

	public EventDetailErrorHandler(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		// The toast is built on the application context, with the text taken from the activity's
		// string resources.
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.network_error), Toast.LENGTH_LONG)
				.show();
	}
}
