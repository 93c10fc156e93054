/*
 * Handles the reply to saving a phone number. It changes no button state and only updates the user
 * obtained from the activity when the server accepts the number.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BoundPhoneActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * 保存电话的处理
 */
public class BoundPhoneSaveHandler extends AsyncHttpResponseHandler {
    final BoundPhoneActivity boundPhoneActivity;

    public BoundPhoneSaveHandler(BoundPhoneActivity boundPhoneActivity) {
        this.boundPhoneActivity = boundPhoneActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody responseObject = JSON.parseObject(responseBody, ResponseBody.class);
            // On flag "1" the activity's user gets the entered mobile and is saved to preferences.
            // The server message is toasted afterwards either way.
            if ("1".equals(responseObject.getFlag())) {
                // If the user or its employee is null, this line throws. The catch then swallows
                // it, which skips both the save and the toast.
                BoundPhoneActivity.getUser(boundPhoneActivity).getEmployee().setMobile(BoundPhoneActivity.getPhone(boundPhoneActivity));
                UserPrefs.writeUserInfo(boundPhoneActivity, BoundPhoneActivity.getUser(boundPhoneActivity));
            }
            DialogUtils.showToast(boundPhoneActivity, responseObject.getMsg());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
