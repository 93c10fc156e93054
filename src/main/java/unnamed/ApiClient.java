package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * Posts every call of the app to its backend. All calls share one client and so one cookie store,
 * which keeps the session that login makes.
 */
public class ApiClient {

	/** The backend's address, ending in "/"; the paths of the calls are relative to it. */
	public static String baseUrl = System.getProperty("taltato.server", "http://127.0.0.1:8080/");

	private static AsyncHttpClient client;

	private static synchronized AsyncHttpClient getClient(Context context) {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(15000);
			if (context != null) {
				client.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
			}
		}
		return client;
	}

	public static void post(Context context, String path, RequestParams params, AsyncHttpResponseHandler handler) {
		getClient(context).post(context, baseUrl + path, params, handler);
	}

	/** Asks the backend for the short form of a link; the answer is a JSON array of ShortLink. */
	public static void getShortLink(String longUrl, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.add("url_long", longUrl);
		getClient(null).post(baseUrl + "short_url/shorten", params, handler);
	}
}
