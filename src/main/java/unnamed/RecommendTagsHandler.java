/*
 * Parses the recommended-tag reply for InterestDialog. On flag "1", the content is parsed as a
 * Tags array, replaces recommendTags and refreshes the grid.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Tags;

import org.apache.http.Header;

class RecommendTagsHandler extends AsyncHttpResponseHandler {
	
	final InterestDialog dialog;

	RecommendTagsHandler(InterestDialog dialog1){
		dialog = dialog1;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Any exception from parsing or refreshing is caught and dropped, and a failed request
		// does nothing, so the grid keeps its previous contents.
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				dialog.recommendTags = JSON.parseArray(body.getContent(), Tags.class);
				dialog.refreshRecommendList();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
