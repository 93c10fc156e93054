/*
 * Loads user details for the business-detail screen. A non-empty body is parsed. On flag "1", the
 * user is stored on the activity, the views are refreshed, and the data is marked as loaded. Any
 * other flag toasts the server's message, and an empty body toasts the network-error string. A
 * failed request is only logged.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.BusinessDetailActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class BusinessDetailUserHandler extends AsyncHttpResponseHandler {
    final BusinessDetailActivity businessDetailActivity;

    public BusinessDetailUserHandler(BusinessDetailActivity businessDetailActivity) {
        this.businessDetailActivity = businessDetailActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A zero-length body is treated as a network error and is never parsed.
        if (responseBody.length > 0) { //有数据
            ResponseBody responseObject = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(responseObject.getFlag())) {
                User user = JSON.parseObject(responseObject.getContent(), User.class);
                // The user is set before refreshViews so the refresh shows the new data. The
                // loaded flag is set only after the views are updated.
                BusinessDetailActivity.setUser(businessDetailActivity, user);
                BusinessDetailActivity.refreshViews(businessDetailActivity);
                BusinessDetailActivity.setDataLoaded(businessDetailActivity, true);
            } else {
                //显示服务器返回的错误消息
                Toast.makeText(businessDetailActivity.getApplicationContext(), responseObject.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(businessDetailActivity.getApplicationContext(), businessDetailActivity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Nothing is shown to the user on failure, and the loaded flag is left unchanged.
        LogUtils.i("load user info failure!");
    }
}
