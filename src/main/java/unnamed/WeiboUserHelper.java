/*
 * Holds an access token and asks WeiboProfile for a user's profile, which is reported to the
 * listener; the context argument goes unused.
 */
package unnamed;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboProfile;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Fetches a Weibo user's profile (users/show) with the given access token.
 */
public class WeiboUserHelper {

	private final Oauth2AccessToken accessToken;

	public WeiboUserHelper(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void show(Context context, long uid, RequestListener listener) {
		WeiboProfile.show(accessToken, uid, listener);
	}

	public void show(Context context, String uid, RequestListener listener) {
		// A uid that is not a decimal long throws NumberFormatException before any request is
		// made.
		show(context, Long.parseLong(uid), listener);
	}
}
