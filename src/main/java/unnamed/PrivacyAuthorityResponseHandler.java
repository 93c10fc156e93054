package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PrivacyAuthorityActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class PrivacyAuthorityResponseHandler extends AsyncHttpResponseHandler {

    final PrivacyAuthorityActivity privacyActivity;
    public PrivacyAuthorityResponseHandler(PrivacyAuthorityActivity activity){
        super();
        privacyActivity=activity;
    }

    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            // Saves the settings locally only when the flag is "1". Any other flag shows the
            // server message. Parse errors and network failures are ignored.
            if ("1".equals(body.getFlag())) {
                UserPrefs.savePrivacyAuthority(privacyActivity, PrivacyAuthorityActivity.getPrivacyEntity(privacyActivity));
            } else {
                DialogUtils.showToast(privacyActivity, body.getMsg());
            }
        } catch (Exception e) {
        }
    }

    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}
