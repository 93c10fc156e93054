/*
 * Handles the response to the merchant profile request. The bytes are parsed with fastjson into a
 * ResponseBody, and flag "1" means its content is parsed again as a User, stored on the activity,
 * and the views refreshed. A parse exception and a transport failure both end in the same fixed
 * toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MerchantBaseInfoActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Loads the merchant's profile and fills the screen; on another flag the server's message is
 * toasted.
 */
public class MerchantBaseInfoLoadHandler extends AsyncHttpResponseHandler {
    final MerchantBaseInfoActivity activity;

    public MerchantBaseInfoLoadHandler(MerchantBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // A malformed body throws here and goes to the catch below.
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                MerchantBaseInfoActivity.setUser(activity, JSON.parseObject(body.getContent(), User.class));
                MerchantBaseInfoActivity.refreshViews(activity);
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            // Exceptions from setUser or refreshViews are caught here as well, so they also show
            // the network toast.
            DialogUtils.showToast(activity, "网络不给力");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        DialogUtils.showToast(activity, "网络不给力");
    }
}
