/*
 * Applies the server's reply to a like request to the review and row held by its
 * ReviewPraiseClickListener, replacing the state set on click.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.adapter.ReviewListAdapter;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class ReviewPraiseResponseHandler extends AsyncHttpResponseHandler {

	final ReviewPraiseClickListener owner;

	ReviewPraiseResponseHandler(ReviewPraiseClickListener l) {
		owner = l;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// Only a flag of "1" changes anything. The one literal message then selects the
			// supported state and icon, and any other message selects the unsupported ones.
			if ("1".equals(body.getFlag())) {
				if ("点赞成功".equals(body.getMsg())) {
					owner.review.setSupportstatus(true);
					owner.holder.praiseText.setCompoundDrawables(ReviewListAdapter.getSupportedDrawable(owner.adapter), null, null, null);
					YoYo.with(Techniques.Pulse).playOn(owner.holder.praiseText);
				} else {
					owner.review.setSupportstatus(false);
					owner.holder.praiseText.setCompoundDrawables(ReviewListAdapter.getUnsupportedDrawable(owner.adapter), null, null, null);
					YoYo.with(Techniques.Pulse).playOn(owner.holder.praiseText);
				}
			}

		} catch (Exception e) {
			// A body that fails to parse, or a null field, ends here; the error is only printed
			// and the state chosen on click stays.
			e.printStackTrace();
		}

	}

	/**
	 * A failed request leaves the state chosen on click.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
