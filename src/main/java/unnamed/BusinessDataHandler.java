/*
 * Loads the status list for the business data fragment. On a reply with flag "1", it parses the
 * content into Status objects, stores them in the fragment and asks the fragment to refresh its
 * latest status. Other flags and failed requests change nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.BusinessDataFragment;

import org.apache.http.Header;

public class BusinessDataHandler extends AsyncHttpResponseHandler {
    final BusinessDataFragment fragment;

    public BusinessDataHandler(BusinessDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Adds nothing beyond the library's default onFinish.
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                BusinessDataFragment.setStatusList(fragment, JSON.parseArray(body.getContent(), Status.class));
                BusinessDataFragment.refreshLatestStatus(fragment);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
