/*
 * Drives the submit button of InputBoundPhoneActivity through a phone-binding request. onStart
 * disables the button and shows a submitting label; onFinish, onSuccess and onFailure each restore
 * it to the enabled Next label. On success the server message is shown as a toast. When the flag
 * is "1", the user moves to BoundPhoneActivity with the entered phone and the from-detail flag,
 * and the input screen closes.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BoundPhoneActivity;
import com.taltato.app.activity.InputBoundPhoneActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class BoundPhoneResponseHandler extends AsyncHttpResponseHandler {

    final InputBoundPhoneActivity activity;

    public BoundPhoneResponseHandler(InputBoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        InputBoundPhoneActivity.getNextButton(activity).setEnabled(false);
        InputBoundPhoneActivity.getNextButton(activity).setText("提交中...");
    }

    @Override
    public void onFinish() {
        InputBoundPhoneActivity.getNextButton(activity).setEnabled(true);
        InputBoundPhoneActivity.getNextButton(activity).setText("下一步");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        InputBoundPhoneActivity.getNextButton(activity).setEnabled(true);
        InputBoundPhoneActivity.getNextButton(activity).setText("下一步");

        // Any parse or UI exception is swallowed here, so a malformed reply leaves the screen as
        // it is, with the button already restored.
        try {
            ResponseBody rb = JSON.parseObject(responseBody, ResponseBody.class);
            DialogUtils.showToast(activity, rb.getMsg());
            // 如果成功，解析返回值
            if ("1".equals(rb.getFlag())) {
                // 跳转到手机验证界面
                Intent intent = new Intent(activity, BoundPhoneActivity.class);
                intent.putExtra("phone", InputBoundPhoneActivity.getPhone(activity));
                intent.putExtra("xianqing", InputBoundPhoneActivity.isFromDetail(activity));
                activity.startActivity(intent);
                // Finishing removes the input screen from the back stack, so back navigation does
                // not return to it.
                activity.finish();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        InputBoundPhoneActivity.getNextButton(activity).setEnabled(true);
        InputBoundPhoneActivity.getNextButton(activity).setText("下一步");
    }
}
