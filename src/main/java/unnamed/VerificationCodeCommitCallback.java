/*
 * Handles the registration submit response. While the request runs, the next button is disabled
 * and reads "提交中...". On a flag of "1" it stores the returned user, records an analytics event
 * keyed by the phone number and opens the complete-info screen for a result. Any other flag shows
 * the server's message.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.VerificationCodeActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import java.util.HashMap;

import org.apache.http.Header;

/**
 * 注册提交后回调
 */
public class VerificationCodeCommitCallback extends AsyncHttpResponseHandler{

	final VerificationCodeActivity activity;
	public VerificationCodeCommitCallback(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		VerificationCodeActivity.getNextButton(activity).setEnabled(false);
		VerificationCodeActivity.getNextButton(activity).setText("提交中...");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		VerificationCodeActivity.getNextButton(activity).setEnabled(true);
		VerificationCodeActivity.getNextButton(activity).setText("下一步");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The body goes through CryptoUtil.decode before parsing. Any failure here lands in
			// the catch and shows a toast.
			ResponseBody response = JSON.parseObject(CryptoUtil.decode(activity, null, new String(responseBody)), ResponseBody.class);
			if("1".equals(response.getFlag())){
				// Every backslash is removed from the content before parsing, so text such as
				// {\"id\":1} becomes {"id":1}; a backslash inside a value is removed too.
				User user = JSON.parseObject(response.getContent().replace("\\", ""), User.class);
				//提交完成注册信息后 获取的员工信息缓存
				UserPrefs.writeUserInfo(activity.getApplicationContext(), user);

				// 友盟自定义事件
				HashMap<String, String> event = new HashMap<String, String>();
				event.put("注册", VerificationCodeActivity.getPhone(activity));
				// The event is logged under the id commit_pw with a value of 1 and the map
				// attached.
				MobclickAgent.onEventValue(activity, "commit_pw", event, 1);

				//跳转到完善信息界面
                Intent intent = new Intent(VerificationCodeActivity.getContext(activity), CompleteInfoActivity.class);
                // Request code 12 marks the result that comes back to this activity when the
                // complete-info screen closes.
                activity.startActivityForResult(intent, 12);
			}else{
				DialogUtils.showToast(activity, response.getMsg());
			}
		} catch (Exception e) {
			DialogUtils.showToast(activity, "提交失败，请稍后重试");

		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		VerificationCodeActivity.getNextButton(activity).setText("下一步");
		VerificationCodeActivity.getNextButton(activity).setEnabled(true);
	}
}
