/*
 * Requests event invitations from the chat settings screen. If the flag is "1", it starts
 * EventInvitationsActivity, passing the current user id as "YQ_userId" and the unparsed JSON
 * content as "YQ_JSON", and leaves parsing to that screen. Otherwise it shows the server's
 * message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ActivityChatSetting;
import com.taltato.app.activity.EventInvitationsActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * 比赛邀请加载的http请求处理类
 *
 */
public class InvitationRequestHandler extends AsyncHttpResponseHandler {
	
	final ActivityChatSetting setting;
	
	public InvitationRequestHandler(ActivityChatSetting activityChatSetting) {
		this.setting = activityChatSetting;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		// An empty body is skipped without any message.
		if (bytes.length>0) {
			try {
				ResponseBody responseBody = JSON.parseObject(bytes,ResponseBody.class);
				if("1".equals(responseBody.getFlag())){
						
						Intent intent = new Intent(setting,EventInvitationsActivity.class);
						intent.putExtra("YQ_userId",ActivityChatSetting.getUserId(setting)+"");
						intent.putExtra("YQ_JSON",responseBody.getContent());
						setting.startActivity(intent);
					}else{
						Toast.makeText(setting, responseBody.getMsg(), Toast.LENGTH_SHORT).show();
					}
				
			} catch (Exception e) {
				// Parse failures are only printed, and no screen opens.
				e.printStackTrace();
			}
		}
	}
	
}
