/*
 * Finds the link to share and then shares it. On success the reply is read as a JSON array of
 * ShortLink, and url_long of the first entry is used; on any exception, or on network failure, the
 * fallbackUrl is used instead. Both paths end in exactly one ShareHelper.share call with the
 * stored title, content and image.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ShortLink;

import org.apache.http.Header;

public class EventDetailShareHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;
	final String fallbackUrl;
	final String shareTitle;
	final String shareContent;
	final String shareImageUrl;

	public EventDetailShareHandler(final EventDateilNewActivity activity,
			final String fallbackUrl, final String shareTitle,
			final String shareContent, final String shareImageUrl) {
		this.activity = activity;
		this.fallbackUrl = fallbackUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		String url = "";
		try {
			url = JSON
					.parseArray(new String(responseBody), ShortLink.class)
					.get(0).getUrl_long();
		} catch (final Exception e) {
			// An empty array makes get(0) throw, so it also lands here; a null url_long throws
			// nothing and is passed on as null.
			url = fallbackUrl;
		} finally {
			// The share runs in finally, so it happens once per success reply, whichever url was
			// chosen.
			ShareHelper.share(activity, activity.shareService, shareTitle,
					shareContent, shareImageUrl, url, null);
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		ShareHelper.share(activity, activity.shareService, shareTitle,
				shareContent, shareImageUrl, fallbackUrl, null);
	}
}
