/*
 * Reports the outcome of a remove request with toasts only. A "1" flag adds a success toast, the
 * server's message is shown for every parsed reply, and parse errors or HTTP failures show a
 * removal-failed toast. No list or activity state changes here.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class RemoveRecordHandler extends AsyncHttpResponseHandler {

    final PersonalCenterActivity activity;

    public RemoveRecordHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                DialogUtils.showToast(activity, "成功移除");
            }
            DialogUtils.showToast(activity, body.getMsg());

        } catch (Exception e) {
            // The stack trace is printed before the toast, so the cause is kept in the log.
            e.printStackTrace();
            DialogUtils.showToast(activity, "移除失败");
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        DialogUtils.showToast(activity, "移除失败");
    }
}
