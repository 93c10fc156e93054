/*
 * Applies the server's like result to the shown record, reaching the activity through the click
 * listener that created it. On a "1" flag it stores the returned nickname list. A status of "1"
 * raises the count and marks the record liked; any other status lowers the count and marks it
 * unliked. Each branch sets the matching icon, and the nickname line is rebound afterwards.
 * Failures leave the label that was set at click time unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.LikeResult;

import org.apache.http.Header;

class NewsLikeResultHandler extends AsyncHttpResponseHandler {
	final NewsLikeClickListener clickListener;

	NewsLikeResultHandler(NewsLikeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			LikeResult result = JSON
					.parseObject(responseBody, LikeResult.class);
			if ("1".equals(result.getFlag())) {
				CourtyadrNewsDetailActivity.getRecord(clickListener.activity).setNicknameList(
						result.getSupportNickNameList());
				// The stored count changes only here, not in the click, so each successful reply
				// moves it by one: 5 becomes 6 on like and 4 on unlike.
				if ("1".equals(result.getStatus())) {
					CourtyadrNewsDetailActivity.getRecord(clickListener.activity)
							.setSupportNum(
									CourtyadrNewsDetailActivity
											.getRecord(clickListener.activity).getSupportNum()
											.intValue() + 1);
					CourtyadrNewsDetailActivity.getRecord(clickListener.activity)
							.setSupportstatus(true);
					CourtyadrNewsDetailActivity.getLikeIcon(clickListener.activity)
							.setImageResource(R.drawable.like_o_icon);
				} else {
					CourtyadrNewsDetailActivity.getRecord(clickListener.activity)
							.setSupportNum(
									CourtyadrNewsDetailActivity
											.getRecord(clickListener.activity).getSupportNum()
											.intValue() - 1);
					CourtyadrNewsDetailActivity.getRecord(clickListener.activity)
							.setSupportstatus(false);
					CourtyadrNewsDetailActivity.getLikeIcon(clickListener.activity)
							.setImageResource(R.drawable.like_icon);
				}
				CourtyadrNewsDetailActivity.bindNicknames(clickListener.activity,
						CourtyadrNewsDetailActivity.getRecord(clickListener.activity));
			}
		} catch (Exception e) {
			
		}
	}
}
