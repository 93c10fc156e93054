package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.AddLinkManActivity;
import com.taltato.app.entity.EnrollRoster;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Reply to addLinkMan / updateLinkMan for a participant. On success the saved participant goes back
 * to the caller under "linkMan" with result code 1.
 */
public class LinkManSaveResponseHandler extends AsyncHttpResponseHandler {
	final AddLinkManActivity activity;
	final String name;

	public LinkManSaveResponseHandler(AddLinkManActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				EnrollRoster linkman = AddLinkManActivity.getLinkman(activity);
				linkman.setRealName(name);
				linkman.setIdcard(AddLinkManActivity.getIdEdit(activity).getText().toString().trim());
				linkman.setIsChidren(AddLinkManActivity.isChild(activity));
				linkman.setCertificateType(AddLinkManActivity.getCertificateType(activity));
				DialogUtils.showToast(activity, AddLinkManActivity.isEditing(activity) ? "修改成功" : "添加成功");
				Intent intent = new Intent();
				intent.putExtra("linkMan", linkman);
				activity.setResult(1, intent);
				activity.finish();
			} else {
				DialogUtils.showToast(activity, body.getMsg());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, activity.getString(com.taltato.app.R.string.network_error));
	}
}
