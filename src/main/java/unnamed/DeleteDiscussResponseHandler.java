/*
 * Handles the reply to a comment delete request. It always toasts the server's message, and adds a
 * second, fixed success toast when the flag is "1". The empty onFinish and onFailure mean
 * transport errors show nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * 删除评论网络请求回调
 */
public class DeleteDiscussResponseHandler extends AsyncHttpResponseHandler {

    final CourtyadrNewsDetailActivity activity;
    public DeleteDiscussResponseHandler(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            // Runs for every parsed reply, before the flag check below.
            DialogUtils.showToast(activity, body.getMsg());
            if("1".equals(body.getFlag())){
                DialogUtils.showToast(activity,"删除成功");
            }
        } catch (Exception e) { }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { }
}
