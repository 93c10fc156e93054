/*
 * Parses the reply to a linkman delete request and reads its flag.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class DeleteLinkmanResponseHandler extends AsyncHttpResponseHandler {
	final SelectLinkmanDialog dialog;

	DeleteLinkmanResponseHandler(SelectLinkmanDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A malformed body or a missing flag throws inside the try and is caught, so the callback
		// never crashes. The local list, which the click listener has already changed, is left
		// untouched either way.
		try {
			ResponseBody response = (ResponseBody) JSON.parseObject(responseBody, ResponseBody.class);
			boolean ok = response.getFlag().equals("1");
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
