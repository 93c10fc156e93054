/*
 * Drives the submit button of the password reset request and handles its reply. While the request
 * runs, the button is disabled with a submitting label, and onFinish, onCancel and onFailure each
 * re-enable it with the confirm label. A reply flagged "1" shows a success toast and queues the
 * finish task. Other flags show the server message in a one-button dialog. A reply that cannot be
 * parsed shows a retry toast.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ForgetPasswordPhoneActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class ForgetPasswordResetHandler extends AsyncHttpResponseHandler {

    final ForgetPasswordPhoneActivity activity;

    public ForgetPasswordResetHandler(ForgetPasswordPhoneActivity act) {
        activity = act;
    }

    @Override
    public void onStart() {
        ForgetPasswordPhoneActivity.getNextButton(activity).setEnabled(false);
        ForgetPasswordPhoneActivity.getNextButton(activity).setText("提交中...");
    }

    @Override
    public void onFinish() {
        ForgetPasswordPhoneActivity.getNextButton(activity).setEnabled(true);
        ForgetPasswordPhoneActivity.getNextButton(activity).setText("确认");
    }

    @Override
    public void onCancel() {
        ForgetPasswordPhoneActivity.getNextButton(activity).setEnabled(true);
        ForgetPasswordPhoneActivity.getNextButton(activity).setText("确认");
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody res = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(res.getFlag())) {
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                // The activity stays open for 1500 ms after the success toast appears, then the
                // finish task returns the user name and closes it.
                handler.postDelayed(new ForgetPasswordResetFinishTask(this), 1500);
            }
            else {
                DialogUtils.showOneButtonDialog(activity, true, res.getMsg(), "确定");
            }
        }
        catch (Exception e) {
            Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        ForgetPasswordPhoneActivity.getNextButton(activity).setEnabled(true);
        ForgetPasswordPhoneActivity.getNextButton(activity).setText("确认");
    }
}
