/*
 * Loads every link the user follows in the activity's own WebView; returning true tells the
 * WebView the load was handled here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltato.app.activity.WebPageActivity;

public class WebPageViewClient extends WebViewClient {

	final WebPageActivity activity;
	public WebPageViewClient(WebPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebPageActivity.getWebView(activity).loadUrl(url);
		return true;
	}
}
