package unnamed;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.LookBackDetailPicActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Result of praising the review: "点赞成功" means it is now supported, any other text that the
 * praise was taken back. The message is toasted either way.
 */
public class LookBackDetailPicSupportHandler extends AsyncHttpResponseHandler {

	final LookBackDetailPicActivity activity;

	public LookBackDetailPicSupportHandler(LookBackDetailPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				LookBackDetailPicActivity.getReviewDetail(activity).setSupportstatus("点赞成功".equals(body.getMsg()));
				YoYo.with(Techniques.Pulse).playOn(activity.popupPriseView);
			}
			DialogUtils.showToast(activity, body.getMsg());
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, "网络不给力");
	}
}
