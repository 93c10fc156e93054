package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ApplyContactActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Reply to addLinkMan / updateLinkMan for a contact. On success the caller gets result code 1 and
 * reloads its contact list.
 */
public class ApplyContactResponseHandler extends AsyncHttpResponseHandler {
	final ApplyContactActivity activity;

	public ApplyContactResponseHandler(ApplyContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				DialogUtils.showToast(activity, ApplyContactActivity.isEditMode(activity) ? "修改成功" : "添加成功");
				activity.setResult(1);
				activity.finish();
			} else {
				DialogUtils.showToast(activity, body.getMsg());
			}
		} catch (Exception e) {
			DialogUtils.showToast(activity, "保存失败");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, activity.getString(com.taltato.app.R.string.network_error));
	}
}
