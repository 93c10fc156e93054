/*
 * Picasso callback that calls EventDateilNewActivity.finishPageLoad both when the image loads and
 * when it fails, so the page's load step ends either way.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailImageCallback implements Callback {
	final EventDateilNewActivity activity;

	public EventDetailImageCallback(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		EventDateilNewActivity.finishPageLoad(activity);
	}

	@Override
	public void onError() {
		EventDateilNewActivity.finishPageLoad(activity);
	}
}
