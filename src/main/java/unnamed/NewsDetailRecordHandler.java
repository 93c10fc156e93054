/*
 * Loads the record shown in the news detail. On a "1" flag the content JSON is parsed as a
 * DaliyRecord, stored on the activity, and bound to the views; otherwise the server message is
 * shown as a toast. Failures and exceptions do nothing.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.DaliyRecord;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class NewsDetailRecordHandler extends AsyncHttpResponseHandler {
	final CourtyadrNewsDetailActivity activity;

	public NewsDetailRecordHandler(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				// bindRecord takes no record argument, so the parsed record is stored on the
				// activity first.
				CourtyadrNewsDetailActivity.setRecord(activity, JSON.parseObject(
						body.getContent(), DaliyRecord.class));
				CourtyadrNewsDetailActivity.bindRecord(activity);
			} else
				Toast.makeText(activity.getApplicationContext(), body.getMsg(),
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

}
