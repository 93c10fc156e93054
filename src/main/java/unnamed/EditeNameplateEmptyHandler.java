/*
 * A response handler whose success and failure callbacks are both empty. A request sent with it
 * leaves the nameplate activity unchanged whatever the reply, and the stored activity is never
 * read.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EditeNameplateActivity;

import org.apache.http.Header;

public class EditeNameplateEmptyHandler extends AsyncHttpResponseHandler
{
	final EditeNameplateActivity activity;
	
	public EditeNameplateEmptyHandler(EditeNameplateActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		
	}
	
}
