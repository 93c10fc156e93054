/*
 * Handles the HTTP response for submitting the completed user profile. While the request runs, the
 * next-step button is disabled and relabelled. If the flag is "1", it saves the user locally, logs
 * an analytics event with the user name, schedules OpenSelectCityTask and deletes the local head
 * image. Otherwise it shows the server message or a failure toast.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.entity.ResponseBody;

import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;

public class CommitUserInfoHandler extends AsyncHttpResponseHandler {
		final CompleteInfoActivity activity;

		
		@Override
		public void onStart() {
			super.onStart();
			// Disabling the button blocks a second submit while this one is in flight.
			CompleteInfoActivity.getNextStepButton(activity).setEnabled(false);
			CompleteInfoActivity.getNextStepButton(activity).setText("提交中...");
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// A value of 3 is outside 0–2, so ProgressTextRunnable stops its dot cycle and posts
			// the plain submit label.
			activity.nextStepStatus = 3;
			CompleteInfoActivity.getNextStepButton(activity).setEnabled(true);
			CompleteInfoActivity.getNextStepButton(activity).setText("提交");
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
				if("1".equals(response.getFlag())){
					//保存用户信息
					UserPrefs.writeUserInfo(activity, CompleteInfoActivity.getUser(activity));
					//友盟注册用户名统计
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("注册", CompleteInfoActivity.getUser(activity).getUserName());
					MobclickAgent.onEventValue(activity, "commit_userinfo", map, 1);
					// After 1500 ms the task runs on this thread's looper; it is given this
					// handler so it can reach the activity.
					new Handler().postDelayed(new OpenSelectCityTask(this), 1500);
					
					// The head image is removed only after a successful submit; TextUtils.isEmpty
					// also treats a null path as empty, so deletion is skipped then.
					if(!TextUtils.isEmpty(CompleteInfoActivity.getHeadImagePath(activity))){
						new File(CompleteInfoActivity.getHeadImagePath(activity)).delete();
					}
				}else{
					Toast.makeText(activity.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				//解析json失败
				e.printStackTrace();
				// Any exception lands here, including a parse failure or a null parsed response,
				// and shows the generic failure toast.
				Toast.makeText(activity.getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Restores the button right away; onFinish repeats this and also sets the status that
			// ends the animation.
			CompleteInfoActivity.getNextStepButton(activity).setEnabled(true);
			CompleteInfoActivity.getNextStepButton(activity).setText("提交");
		}
		
		public CommitUserInfoHandler(CompleteInfoActivity activity) {
			super();
			this.activity = activity;
		}
	}
