/*
 * Loads the insurance statement text into the statement screen's WebView. Only a reply with flag
 * "1" changes anything: its content is parsed as Insurance, and the insurance info is wrapped
 * between Constants.HTML_HEAD and Constants.HTML_TAIL. Other flags, parse errors and network
 * failures leave the WebView as it was and show no message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.StatementActivity;
import com.taltato.app.entity.Insurance;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.util.Constants;

import org.apache.http.Header;

public class StatementLoadHandler extends AsyncHttpResponseHandler {

    final StatementActivity activity;

    public StatementLoadHandler(StatementActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(response.getFlag())) {
                Insurance insurance = JSON.parseObject(response.getContent(), Insurance.class);
                // With a null base URL, the page is loaded as UTF-8 HTML from the string alone.
                StatementActivity.getWebView(activity).loadDataWithBaseURL(null, Constants.HTML_HEAD + insurance.getInsuranceInfo() + Constants.HTML_TAIL, "text/html", "UTF-8", null);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
