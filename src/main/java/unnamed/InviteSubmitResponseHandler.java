package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Reply to the invite submit: success toasts and closes the screen, otherwise the server's msg.
 */
public class InviteSubmitResponseHandler extends AsyncHttpResponseHandler {
    final InviteActivity activity;

    public InviteSubmitResponseHandler(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
        if ("1".equals(body.getFlag())) {
            DialogUtils.showLongToast(activity, "您的邀请已成功发出");
            activity.finish();
        } else {
            DialogUtils.showLongToast(activity, body.getMsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
