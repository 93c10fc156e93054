/*
 * Handles the reply to an automatic login check for HomeActivity. The raw body is read as text.
 * When that text lacks the character 1, a full login starts again with the stored user's name,
 * password and community id.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HomeActivity;

import org.apache.http.Header;

public class AutoLoginResponseHandler extends AsyncHttpResponseHandler {

    final HomeActivity activity;

    public AutoLoginResponseHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoded with the platform default charset.
        String loginResult = new String(responseBody);
        if (!loginResult.contains("1")) { // 返回结果不含1时重新登录
            HomeActivity.login(activity, HomeActivity.getUser(activity).getUserName(), HomeActivity.getUser(
                    activity).getPassword(), HomeActivity.getUser(activity).getCommunityId());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
