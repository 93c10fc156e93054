/*
 * Handles the refund submission response. On flag "1" it shows a success toast and opens
 * RefundDetailActivity with the first selected coupon ID and the needRoster flag. It then finishes
 * the application screen so that going back does not return to it. Other flags show the server
 * message; exceptions and network failures are silent.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.RefundApplicationActivity;
import com.taltato.app.activity.RefundDetailActivity;
import com.taltato.app.entity.ResponseBody;

import java.io.Serializable;

import org.apache.http.Header;

public class RefundSubmitResponseHandler extends AsyncHttpResponseHandler {
    final RefundApplicationActivity refundActivity;

    public RefundSubmitResponseHandler(RefundApplicationActivity activity) {
        this.refundActivity=activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                DialogUtils.showLongToast(refundActivity, "提交成功");
                Intent intent = new Intent(refundActivity, RefundDetailActivity.class);
                // Only element 0 of the selected IDs is sent. An empty list makes get(0) throw
                // after the success toast, and the catch below swallows it.
                intent.putExtra("couponId", (Serializable) RefundApplicationActivity.getSelectedCouponIds(refundActivity).get(0));
                intent.putExtra("needRoster", RefundApplicationActivity.isNeedRoster(refundActivity));
                refundActivity.startActivity(intent);
                // finish is called after startActivity, so the detail screen replaces this one.
                refundActivity.finish();
            } else {
                DialogUtils.showLongToast(refundActivity, body.getMsg());
            }
        } catch (Exception e) {}
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}
}
