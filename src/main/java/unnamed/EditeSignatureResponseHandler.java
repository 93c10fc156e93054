/*
 * Handles the reply to saving a signature. A success only logs the raw body, and a failure shows a
 * short "save failed" toast on the signature activity.
 */
package unnamed;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EditeSignatureActivity;

import org.apache.http.Header;

public class EditeSignatureResponseHandler extends AsyncHttpResponseHandler
{
	final EditeSignatureActivity activity;
	
	public EditeSignatureResponseHandler(EditeSignatureActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		// The log line decodes the body with the platform default charset.
		LogUtils.i("bytes---->>>"+new String(responseBody));	
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}

}
