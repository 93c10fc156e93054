/*
 * Parses the Weibo user-profile reply and posts it to the activity's handler as message 2, which
 * LoginHandler hands to the Weibo login step. Empty replies and SDK exceptions are ignored.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.entity.WeiboUserInfo;

public class WeiboUserInfoRequestListener implements RequestListener {

	public WeiboUserInfoRequestListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	final LoginActivity activity;

	@Override
	public void onComplete(String response) {
		// An empty reply is dropped without any message.
		if (response.length() > 0) {
			try {
				WeiboUserInfo weiboUserInfo = JSON.parseObject(response, WeiboUserInfo.class);
				Message msg = new Message();
				msg.obj = weiboUserInfo;
				msg.what = 2;
				activity.handler.sendMessage(msg);
			} catch (Exception e) {
				// When parsing fails, the raw reply is shown instead.
				Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		
	}
}
