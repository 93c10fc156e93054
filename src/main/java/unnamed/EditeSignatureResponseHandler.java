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
	
	/**
	 * Only logs the raw response. The flag is never read and the UI does not change.
	 */
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
	{
		LogUtils.i("bytes---->>>"+new String(arg2));	
		
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
	{
		Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}

}
