/*
 * Handles the reply to a feedback submission. A parsed reply always has its message shown as a
 * toast, and a flag of "1" also clears the advice input. A reply that cannot be parsed shows the
 * no-network notice instead. Transport failures leave the screen unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.FeedBackAdviceActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class FeedBackSubmitHandler extends AsyncHttpResponseHandler {

    final FeedBackAdviceActivity activity;

    public FeedBackSubmitHandler(FeedBackAdviceActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody res = JSON.parseObject(bytes, ResponseBody.class);
            DialogUtils.showToast(activity, res.getMsg());
            if("1".equals(res.getFlag())){
                FeedBackAdviceActivity.getAdviceInput(activity).setText("");
            }
        }
        catch (Exception e) {
            DialogUtils.showNoNetWork(activity);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}
}
