/*
 * Closes the web page screen when its back button is tapped.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.WebPageActivity;

public class WebPageBackClickListener implements View.OnClickListener{

	final WebPageActivity activity;
	public WebPageBackClickListener(WebPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
