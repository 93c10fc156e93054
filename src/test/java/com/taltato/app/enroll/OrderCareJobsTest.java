/*
 * Covers what happens to an order after enrolling: the success screen and its link to the order,
 * deleting orders from the my-events list, the order detail with its coupon list and copy action,
 * asking for a refund and following one. Tests build orders through the EnrollTest helpers, then
 * edit the server's store records directly (clearing enrolls, adding coupons and refunds, moving
 * an event's date) to put the screens in the state under test. Private helpers tick an order in
 * edit mode, move an event's first date near, and read a TextView's text.
 */
package com.taltato.app.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.activity.RefundApplicationActivity;
import com.taltato.app.activity.RefundDetailActivity;
import com.taltato.app.activity.StatementActivity;
import com.taltato.app.fragment.AllEventFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28, 34, 35, 37 and 38: the screen after enrolling, deleting orders, an order's detail, refunds. */
public class OrderCareJobsTest extends EnrollTest {

    @Test
    public void theScreenAfterEnrollingListsTheCouponAndOpensTheOrder() throws Exception {
        login();
        ApplySucceeActivity done = (ApplySucceeActivity) enroll(BAKING);
        // The success screen of a free enrolment lists the coupon it produced.
        assertTrue(shows(done, "01密码"));
        click(done, R.id.look_oder);
        OrderDetailActivity detail = await(OrderDetailActivity.class);
        // The detail loads over the network, so the test waits until the shown order number equals
        // the orderNum the server stored.
        waitUntil(() -> orders().get(0).getString("orderNum").equals(text(detail, R.id.tv_order_num)));
        // The contact name typed on the form by enroll comes back as the order's name.
        assertEquals("李大明", text(detail, R.id.tv_taltato_nickname));
    }

    /** Enrols in a paid class, opens my events in edit mode and ticks the order; answers the list. */
    private AllEventFragment selectMyOrder() throws Exception {
        // A paid class is used, so the order stays unpaid and can be deleted from the list.
        long paid = paidClass(50);
        login();
        enroll(paid);
        // enroll leaves the pay screen in front; finishing it lets my events start on its own.
        driver.current().finish();
        MyActivitiesActivity mine = (MyActivitiesActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        // The first fragment of my events is the all-orders list.
        AllEventFragment all = (AllEventFragment) mine.getSupportFragmentManager().getFragments().get(0);
        // Edit mode is entered only after the one order has loaded, so a row and its checkbox
        // exist.
        waitUntil(() -> AllEventFragment.getAdapter(all).getCount() == 1);
        click(mine, R.id.tv_edit);
        settle();
        // The fragment holds one row, so the first cb_select found is that order's box.
        all.getView().findViewById(R.id.cb_select).performClick();
        return all;
    }

    @Test
    public void deleteAnOrderFromMyList() throws Exception {
        AllEventFragment all = selectMyOrder();
        AllEventFragment.getDeleteButton(all).performClick();
        assertEquals("确认要删除活动吗？", dialogText());
        // The right button confirms in this dialog.
        dialogButton(R.id.btn_right);
        // The server marks the record deleted instead of removing it, so orders() still returns it
        // and the flag can be polled.
        waitUntil(() -> orders().get(0).getBooleanValue("deleted"));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list drops the row once the server confirms.
        assertEquals(0, AllEventFragment.getAdapter(all).getCount());
    }

    /** A delete that the server refuses (the order is gone there) shows the server's message. */
    @Test
    public void aRefusedDeleteIsNotShownAsDone() throws Exception {
        AllEventFragment all = selectMyOrder();
        // Clearing the enrolls table after the list loaded leaves the list showing an order the
        // server no longer has.
        server.getStore().table("enrolls").clear();
        AllEventFragment.getDeleteButton(all).performClick();
        dialogButton(R.id.btn_right);
        // The test waits for the server's refusal text to reach a toast before checking the
        // screen.
        waitUntil(() -> "没有可删除的订单".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("没有可删除的订单", ShadowToast.getTextOfLatestToast());
        // The button keeps its "删除" label and the row stays, since the refusal is not treated as a
        // delete.
        assertEquals("删除", AllEventFragment.getDeleteButton(all).getText().toString());
        assertEquals(1, AllEventFragment.getAdapter(all).getCount());
    }

    @Test
    public void anOrdersDetailShowsItsCouponsAndCopiesACode() throws Exception {
        login();
        enroll(BAKING);
        driver.current().finish();
        MyActivitiesActivity mine = (MyActivitiesActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        AllEventFragment all = (AllEventFragment) mine.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> AllEventFragment.getAdapter(all).getCount() == 1);
        ListView rows = AllEventFragment.getListView(all);
        // The row index skips header views so the first order row is clicked.
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        OrderDetailActivity detail = await(OrderDetailActivity.class);
        // The detail is only filled once the apply-name label reads "1份", so later checks wait for
        // it.
        waitUntil(() -> "1份".equals(text(detail, R.id.tv_apply_name)));
        settle();
        assertTrue(shows(detail, "未使用"));
        ListView coupons = (ListView) detail.findViewById(R.id.lve_yueleqs);
        // The long-press is sent through the list's own listener on the first coupon row, which
        // opens the copy dialog.
        coupons.getOnItemLongClickListener().onItemLongClick(coupons, coupons.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        String code = server.getStore().table("coupons").get(0).getString("couponCode");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Spaces are removed from the clip text and the stored couponCode is then searched inside
        // it, so spacing or extra words in the copied text do not break the match.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace(" ", "").contains(code));
    }

    @Test
    public void askForARefundShowsTheFeeRate() throws Exception {
        ApplySucceeActivity done = paidOrder(50);
        // The event's first date is moved 30 hours ahead, the case in which a refund carries a
        // fee.
        soon(orders().get(0).getLong("eventId"));
        click(done, R.id.look_oder);
        OrderDetailActivity detail = await(OrderDetailActivity.class);
        waitUntil(() -> "申请退款".equals(text(detail, R.id.tv_applyfor_tuik)) && detail.findViewById(R.id.tv_applyfor_tuik).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_applyfor_tuik);
        RefundApplicationActivity refund = await(RefundApplicationActivity.class);
        // The rate loads asynchronously; once it reads 80.0%, ticking the one coupon gives 50 ×
        // 0.8 = "￥40.00".
        waitUntil(() -> text(refund, R.id.tv_refund_rate).endsWith("80.0%"));
        refund.findViewById(R.id.cb_select).performClick();
        assertEquals("￥40.00", text(refund, R.id.tv_refund_total));
        // Tapping ll3 picks the reason that the server then stores as refundCase.
        click(refund, R.id.ll3);
        click(refund, R.id.btn_sure);
        await(RefundDetailActivity.class);
        JSONObject coupon = server.getStore().table("coupons").get(0);
        // After the request the refunded coupon holds couponStatus "3".
        assertEquals("3", coupon.getString("couponStatus"));
        assertEquals("后悔了，不想要了", server.getStore().table("refunds").get(0).getString("refundCase"));
    }

    @Test
    public void trackARefundFromTheOrdersCoupon() throws Exception {
        ApplySucceeActivity done = paidOrder(50);
        JSONObject coupon = server.getStore().table("coupons").get(0);
        // A second coupon with a new id is added by a JSON round-trip copy, so the order has two
        // tickets and only the first is under refund.
        JSONObject kept = JSONObject.parseObject(coupon.toJSONString());
        kept.put("couponId", server.getStore().nextId());
        server.getStore().table("coupons").add(kept);
        // The first coupon is put in refund with a refund record at rate "0.8", so 50 × 0.8 = 40.0
        // is due back.
        coupon.put("couponStatus", "3");
        coupon.put("exitStatus", "0");
        JSONObject refund = new JSONObject(true);
        refund.put("refundDetailId", server.getStore().nextId());
        refund.put("enrollId", orders().get(0).getLong("enrollId"));
        refund.put("couponIds", new JSONArray(java.util.Collections.singletonList(coupon.getLong("couponId"))));
        refund.put("refundCase", "计划有变，没时间消费");
        refund.put("applyTime", System.currentTimeMillis());
        refund.put("applyStatus", "0");
        refund.put("refundStatus", "0");
        refund.put("refundFree", "0.8");
        server.getStore().table("refunds").add(refund);
        click(done, R.id.look_oder);
        OrderDetailActivity detail = await(OrderDetailActivity.class);
        // The order detail marks the coupon in refund, so the test waits for that text before
        // tapping the row.
        waitUntil(() -> shows(detail, "退款中"));
        ListView coupons = (ListView) detail.findViewById(R.id.lve_yueleqs);
        // Tapping the coupon in refund opens its refund tracking screen.
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        RefundDetailActivity track = await(RefundDetailActivity.class);
        waitUntil(() -> "退款处理中...".equals(text(track, R.id.tv_refundState)));
        assertEquals("申请退款成功", text(track, R.id.tv_tep1_title));
        // This screen shows the amount with one decimal, "￥40.0", unlike the application screen's
        // "￥40.00".
        assertEquals("￥40.0", text(track, R.id.tv_refund_total));
        click(track, R.id.tv_refund_help);
        await(StatementActivity.class);
        // Once done, the refund of one of the two tickets reads as done.
        coupon.put("exitStatus", "3");
        refund.put("dealTime", System.currentTimeMillis());
        // Restarting with the same intent makes the screen load again from the store, which now
        // holds the done refund.
        RefundDetailActivity again = (RefundDetailActivity) driver.start(track.getIntent());
        waitUntil(() -> "退款成功".equals(text(again, R.id.tv_refundState)));
    }

    /** Moves the event's first date to 30 hours from now (refundable with a fee). */
    private void soon(long eventId) {
        // The first entry of templateTimeList holds the date; 30 × 3600000 ms is 30 hours from
        // now.
        server.getStore().find("events", "eventId", eventId).getJSONArray("templateTimeList").getJSONObject(0)
                .put("holdTime", System.currentTimeMillis() + 30 * 3600000L);
    }

    private static String text(android.app.Activity activity, int id) {
        // Reads a TextView's text by id; the cast fails if the view is of another kind.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
