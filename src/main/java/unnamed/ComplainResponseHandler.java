/*
 * Handles the server's reply to a complaint post. A parsed flag of "1" shows a success toast and
 * dismisses the dialog, and any other flag shows the server's message. An empty body or a failed
 * request shows an error toast. In every case except success, the dialog stays open so the user
 * can retry.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class ComplainResponseHandler extends AsyncHttpResponseHandler {
	final ComplainDialog dialog;

	ComplainResponseHandler(ComplainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// An empty body is not parsed; it is reported with the network error string instead.
		if (responseBody.length > 0) {
			ResponseBody response = (ResponseBody) JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(response.getFlag())) {
				Toast.makeText(dialog.getContext(), "操作成功", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
			else {
				Toast.makeText(dialog.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(dialog.getContext(), dialog.getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(dialog.getContext(), "操作失败", Toast.LENGTH_SHORT).show();
	}
}
