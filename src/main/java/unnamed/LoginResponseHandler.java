/*
 * Handles the login reply for HomeActivity. The body is decoded by CryptoUtil and parsed as a JSON
 * envelope. On flag "1" it triggers the new-message count, parses the user from the content,
 * stamps the login time and writes the user to preferences. A non-1 flag, or a logged-in user
 * without a community, sends the user to LoginActivity; any exception shows a server-connection
 * dialog.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import java.util.Date;

import org.apache.http.Header;

public class LoginResponseHandler extends AsyncHttpResponseHandler {

    final HomeActivity activity;

    public LoginResponseHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // 结果转换
            String result = new String(responseBody);
            result = CryptoUtil.decode(activity, null, result);
            
            ResponseBody rb = JSON.parseObject(result, ResponseBody.class);
            // 如果成功，解析返回值
            if ("1".equals(rb.getFlag())) {
                // 加载查询新消息数据
                activity.countNewMsgNum();
                
                result = rb.getContent();
                // All backslashes are removed before parsing, so quotes escaped inside the content
                // string parse as plain JSON quotes.
                result = result.replace("\\", "");
                User user = JSON.parseObject(result, User.class);
                user.setLastLoginTime(new Date());
                UserPrefs.writeUserInfo(activity.getApplicationContext(), user);
                
                // A null or 0 community id with a positive user id counts as a missing community,
                // which again leads to LoginActivity.
                if (user.getCommunityId() == null || user.getCommunityId() == 0) {
                    if (user.getUserId() != null && user.getUserId() > 0) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }

            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

        } catch (Exception e) {
            DialogUtils.showOneButtonDialog(activity.getApplicationContext(), true, "服务器连接失败，请稍候再试吧...",
                    activity.getResources().getColor(R.color.black), "确定");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
