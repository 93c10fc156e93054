/*
 * Handles the refund-detail response for RefundDetailActivity. On flag "1" the content string is
 * parsed into a RefundDetail and stored on the activity, and the status views are refreshed. Other
 * flags show the server message in a toast. Any exception while parsing or updating is printed and
 * shows a fixed load-failure toast. Network failures do nothing.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.RefundDetailActivity;
import com.taltato.app.entity.RefundDetail;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class RefundDetailResponseHandler extends AsyncHttpResponseHandler {
    final RefundDetailActivity refundDetailActivity;

    public RefundDetailResponseHandler(RefundDetailActivity activity) {
        this.refundDetailActivity=activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                // The detail is stored first, so the refresh that follows works from the new data.
                RefundDetailActivity.setRefundDetail(refundDetailActivity, JSON.parseObject(body.getContent(), RefundDetail.class));
                RefundDetailActivity.refreshStatusViews(refundDetailActivity);
            } else {
                // Prefixing with "" turns a null message into the text "null" instead of passing
                // null to makeText.
                Toast.makeText(refundDetailActivity, "" + body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(refundDetailActivity, "退款详情加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}
}
