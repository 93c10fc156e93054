/*
 * Handles the unbind-phone response. While the request runs, the next button reads "提交中..." and is
 * disabled; it is restored on success, failure and finish. A flag of "1" clears the stored
 * employee mobile, saves the user again, opens the phone-binding screen and closes this one. Any
 * other flag shows the server's message.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.InputBoundPhoneActivity;
import com.taltato.app.activity.UnBoundPhoneActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class UnBoundPhoneNextStepCallback extends AsyncHttpResponseHandler{

	final UnBoundPhoneActivity activity;
	public UnBoundPhoneNextStepCallback(UnBoundPhoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		UnBoundPhoneActivity.getNextButton(activity).setText("提交中...");
		UnBoundPhoneActivity.getNextButton(activity).setEnabled(false);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		UnBoundPhoneActivity.getNextButton(activity).setText("下一步");
		UnBoundPhoneActivity.getNextButton(activity).setEnabled(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		//下一步按钮恢复可点状态
		UnBoundPhoneActivity.getNextButton(activity).setText("下一步");
		UnBoundPhoneActivity.getNextButton(activity).setEnabled(true);
		// Any exception from parsing, reading the stored user or opening the next screen lands in
		// the catch and shows one generic toast; for example, a null stored user fails at
		// getEmployee and ends up there.
		try{
			ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
			if("1".equals(response.getFlag())){
				
				//更新员工信息
				User user = UserPrefs.getUserInfo(activity);
				user.getEmployee().setMobile("");
				//覆盖原来的员工信息对象
				UserPrefs.writeUserInfo(activity, user);
				
				//跳转到绑定手机号码界面
				Intent intent = new Intent(activity, InputBoundPhoneActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}else{
				DialogUtils.showToast(activity, response.getMsg());
			}
		}catch(Exception e){
			DialogUtils.showToast(activity, "解绑失败，请稍后重试");
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		UnBoundPhoneActivity.getNextButton(activity).setText("下一步");
		UnBoundPhoneActivity.getNextButton(activity).setEnabled(true);
	}

}
