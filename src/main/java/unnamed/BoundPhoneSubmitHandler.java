/*
 * Handles the reply to a phone-binding submission. The next button is disabled with a busy label
 * in onStart, and re-enabled with the idle label in onFinish, onSuccess and onFailure. On flag
 * "1", the stored user is reloaded from UserPrefs, given the entered phone as the employee's
 * mobile, written back, and the activity is finished. Any other flag toasts the server's message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BoundPhoneActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class BoundPhoneSubmitHandler extends AsyncHttpResponseHandler {

    final BoundPhoneActivity boundPhoneActivity;

    public BoundPhoneSubmitHandler(BoundPhoneActivity boundPhoneActivity) {
        this.boundPhoneActivity = boundPhoneActivity;
    }

    @Override
    public void onStart() {
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setEnabled(false);
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setText("提交中...");
    }

    @Override
    public void onFinish() {
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setEnabled(true);
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setText("下一步");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setEnabled(true);
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setText("下一步");
        try {
            ResponseBody responseObject = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(responseObject.getFlag())) {
                // The user is read from preferences rather than from the activity, so the stored
                // record is the one that gets updated. A null result throws into the catch and
                // leaves the activity open.
                User user = UserPrefs.getUserInfo(boundPhoneActivity);
                user.getEmployee().setMobile(BoundPhoneActivity.getPhone(boundPhoneActivity));
                UserPrefs.writeUserInfo(boundPhoneActivity, user);
                if (!BoundPhoneActivity.isFromDetail(boundPhoneActivity)) {
                }
                // The activity is finished on every accepted bind, whatever isFromDetail returns.
                boundPhoneActivity.finish();
            } else {
                // Only rejected replies show a message; a successful bind closes without one.
                DialogUtils.showToast(boundPhoneActivity, responseObject.getMsg());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setEnabled(true);
        BoundPhoneActivity.getNextButton(boundPhoneActivity).setText("下一步");
    }
}
