/*
 * Copies each page title the WebView reports into the activity's title text, after the base class
 * has handled it.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taltato.app.activity.WebPageActivity;

public class WebPageChromeClient extends WebChromeClient{

	final WebPageActivity activity;
	public WebPageChromeClient(WebPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		WebPageActivity.getTitleText(activity).setText(title);
	}
}
