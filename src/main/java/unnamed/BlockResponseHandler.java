/*
 * Handles the server reply to the block request sent by DefriendDialog.submitBlock: it shows a
 * toast for the outcome and closes the dialog only when the reply's flag is "1".
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class BlockResponseHandler extends AsyncHttpResponseHandler {
	
	final DefriendDialog dialog;

	BlockResponseHandler(DefriendDialog dialog1){
		dialog = dialog1;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// An empty body is treated as a network error. Otherwise the body is parsed as a
		// ResponseBody: flag "1" means success, and for any other flag the server's msg is shown.
		if (responseBody.length > 0) {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				Toast.makeText(dialog.getContext(), "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			} else {
				Toast.makeText(dialog.getContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(dialog.getContext(), dialog.getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Transport errors and non-success HTTP statuses end up here, and the dialog stays open so
		// the user can try again.
		Toast.makeText(dialog.getContext(), "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
	}

}
