/*
 * Fetches a pushed message and shows its HTML in the detail web view. Relative image sources are
 * made absolute and styled to fit the width. A non-"1" flag shows the server message in the number
 * view instead.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PicTextDateilActivity;
import com.taltato.app.entity.PushMessage;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.util.Constants;

import org.apache.http.Header;

public class PicTextResponseHandler extends AsyncHttpResponseHandler {
    final PicTextDateilActivity activity;

    public PicTextResponseHandler(PicTextDateilActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            ResponseBody body = JSON.parseObject(response, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                PushMessage message = JSON.parseObject(body.getContent(),
                        PushMessage.class);
                // For example, src="/kindeditor/a.png" becomes style="width:100%;height:auto;"
                // src="<baseUrl>/kindeditor/a.png". With a null base URL, relative paths would not
                // reach the server.
                String data = message
                        .getContent()
                        .replace(
                                "src=\"/kindeditor/",
                                "style=\"width:100%;height:auto;\" src=\"" + ApiClient.baseUrl + "/kindeditor/");
                // The message body is placed between Constants.HTML_HEAD and Constants.HTML_TAIL before loading.
                PicTextDateilActivity.getDetailWebView(activity).loadDataWithBaseURL(null,
                        Constants.HTML_HEAD + data + Constants.HTML_TAIL, "text/html",
                        "UTF-8", null);
            } else {
                // Appending "" turns a null message into the text "null".
                PicTextDateilActivity.getNumberView(activity).setText(body.getMsg() + "");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
