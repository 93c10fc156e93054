/*
 * Shows the server's message as a toast for a comment request on the news detail screen. Parse
 * errors and transport failures are ignored without any message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class CommentResponseHandler extends AsyncHttpResponseHandler {

    final CourtyadrNewsDetailActivity activity;
    public CommentResponseHandler(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            // There is no flag check here, so success and error replies both appear only as the
            // server's msg text.
            DialogUtils.showToast(activity, body.getMsg());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
