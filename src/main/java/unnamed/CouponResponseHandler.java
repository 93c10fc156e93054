/*
 * Handles the coupon request's HTTP reply. The raw body is cached, then decoded with the user's
 * name and parsed into a ResponseBody. A flag of "1" turns its content into a Coupon that is set
 * on the ticket activity and bound; any other flag shows the message in a toast. onFailure does
 * nothing.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.TaltatoTicketActivity;
import com.taltato.app.entity.Coupon;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class CouponResponseHandler extends AsyncHttpResponseHandler {

    final TaltatoTicketActivity activity;

    public CouponResponseHandler(TaltatoTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // Saves the raw, still-encoded body before any parsing, under a key built from the user id
        // and the event item's coupon id. The cache entry is therefore written even when decoding
        // fails.
        UserPrefs.save(activity, "myTaltatoCachecache", ("" + (UserPrefs.getUserInfo(activity).getUserId() + TaltatoTicketActivity.eventItemOf(activity).getCouponId())), new String(bytes));
        try {
            String jsonInfo = CryptoUtil.decode(activity, UserPrefs.getUserInfo(activity).getUserName(), new String(bytes));
            ResponseBody info = JSON.parseObject(jsonInfo, ResponseBody.class);
            if ("1".equals(info.getFlag())) {
                Coupon coupon = JSON.parseObject(info.getContent(), Coupon.class);
                TaltatoTicketActivity.setCoupon(activity, coupon);
                TaltatoTicketActivity.runBindCoupon(activity);
            } else {
                Toast.makeText(activity, info.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from decoding or parsing is only printed, and setCoupon is not called.
            e.printStackTrace();
        }
    }
}
