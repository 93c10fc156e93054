/*
 * Receives the refund rate for RefundApplicationActivity. The content is parsed as a double
 * without checking the flag. It is stored on the activity, where the coupon click listeners
 * multiply coupon prices by it. It is also shown as a percentage after the refund_rate string.
 * Parse errors and network failures are ignored and leave the label hidden.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.RefundApplicationActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class RefundRateResponseHandler extends AsyncHttpResponseHandler {
    final RefundApplicationActivity refundActivity;

    public RefundRateResponseHandler(RefundApplicationActivity activity) {
        this.refundActivity=activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try{
            ResponseBody body = JSON.parseObject(bytes,ResponseBody.class);
            RefundApplicationActivity.setRefundRate(refundActivity,Double.parseDouble(body.getContent()));
            // Worked example: a rate of 0.07 becomes 7.0 through BigDecimal.valueOf and
            // movePointRight(2) and is shown as 7.0% in color ff681a. Plain 0.07*100 in double
            // arithmetic would give 7.000000000000001.
            RefundApplicationActivity.getRefundRateText(refundActivity).setText(Html.fromHtml(refundActivity.getResources().getString(R.string.refund_rate) + "<font color=#ff681a>" + BigDecimal.valueOf(RefundApplicationActivity.getRefundRate(refundActivity)).movePointRight(2).doubleValue() + "%</font>"));
            // The label only becomes visible after its text has been set successfully.
            RefundApplicationActivity.getRefundRateText(refundActivity).setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}
}
