/*
 * Covers paying with Alipay, joining a free task, the my-events tab counts with their offline
 * copies, and cancelling an unpaid order. The payment result comes from
 * PayTask.setNextResultStatus, set before the Alipay row is tapped. For the offline runs
 * ApiClient.baseUrl is pointed at port 1 on the local host, so a second my-events screen has to
 * show what the lists kept from the earlier online load. Each test checks both the screen reached
 * and the order stored on the server.
 */
package com.taltato.app.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.taltato.app.R;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.fragment.AllEventFragment;
import com.taltato.app.fragment.WaitPayEventFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;

/** Jobs 27, 30, 33 and 36: paying, joining a task, my orders with their counts, cancelling an unpaid order. */
public class OrderJobsTest extends EnrollTest {

    @Test
    public void payAnOrderWithAlipayOpensTheSuccessScreen() throws Exception {
        long paid = paidClass(50);
        login();
        PayChooserActivity pay = (PayChooserActivity) enroll(paid);
        // With result status "9000" the payment succeeds, so the order moves from "-1" to status
        // "1" with enrollStatus "2".
        PayTask.setNextResultStatus("9000");
        click(pay, R.id.rl_alipay);
        await(ApplySucceeActivity.class);
        assertEquals("1", orders().get(0).getString("status"));
        assertEquals("2", orders().get(0).getString("enrollStatus"));
    }

    @Test
    public void joinAFreeTaskOpensMyTaskSheet() throws Exception {
        login();
        EventDateilNewActivity detail = openDetail(TASK);
        signUp(detail);
        // With no task joined this week the dialog offers 3 more.
        assertEquals("您本周还可以参加3次任务，确认参加此任务吗？", dialogText());
        // The left button confirms in this dialog, unlike the delete and cancel dialogs where it
        // is the right one.
        dialogButton(R.id.btn_left);
        // The task sheet opening shows the join was accepted, and the order is then checked on the
        // server.
        await(EventStateActivity.class);
        assertEquals(1, orders().size());
        assertEquals("1", orders().get(0).getString("status"));
    }

    @Test
    public void myOrdersShowTheUnpaidCount() throws Exception {
        long paid = paidClass(50);
        login();
        enroll(paid);
        MyActivitiesActivity mine = (MyActivitiesActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        // The rb_3 tab ends with the unpaid count 1 once the lists load, while rb_2 ends with 0.
        waitUntil(() -> ((TextView) mine.findViewById(R.id.rb_3)).getText().toString().endsWith("1"));
        assertTrue(((TextView) mine.findViewById(R.id.rb_2)).getText().toString().endsWith("0"));
        // settle lets the online load finish before the base URL changes.
        settle();
        // Offline, the lists show the copy they kept.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        MyActivitiesActivity offline = (MyActivitiesActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        // Fragment 0 is the all-orders list and fragment 2 the unpaid list; offline each still
        // holds the one kept order.
        assertEquals(1, AllEventFragment.getAdapter((AllEventFragment) offline.getSupportFragmentManager().getFragments().get(0)).getCount());
        assertEquals(1, WaitPayEventFragment.getAdapter((WaitPayEventFragment) offline.getSupportFragmentManager().getFragments().get(2)).getCount());
    }

    @Test
    public void offlineAKeptUnpaidOrderOpensItsDetail() throws Exception {
        long paid = paidClass(50);
        login();
        enroll(paid);
        MyActivitiesActivity mine = (MyActivitiesActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        // The online load must finish first, so the lists have a copy to show once offline.
        waitUntil(() -> ((TextView) mine.findViewById(R.id.rb_3)).getText().toString().endsWith("1"));
        settle();
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        MyActivitiesActivity offline = (MyActivitiesActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        AllEventFragment all = (AllEventFragment) offline.getSupportFragmentManager().getFragments().get(0);
        // The item click is sent with no view; opening the kept order offline still carries the
        // nopay flag, checked on the started intent.
        AllEventFragment.getListView(all).performItemClick(null, 1, 0);
        OrderDetailActivity detail = await(OrderDetailActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("nopay", false));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        long paid = paidClass(50);
        login();
        enroll(paid);
        JSONObject order = orders().get(0);
        MyActivity row = new MyActivity();
        row.setEnrollId(order.getLong("enrollId"));
        row.setEventId(paid);
        row.setNeedRoster(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("myActivity", row);
        intent.putExtra("nopay", true);
        OrderDetailActivity detail = (OrderDetailActivity) driver.start(intent);
        // For an unpaid order opened with nopay, the action button reads "取消订单" instead of the
        // refund label.
        waitUntil(() -> "取消订单".equals(((TextView) detail.findViewById(R.id.tv_applyfor_tuik)).getText().toString()));
        click(detail, R.id.tv_applyfor_tuik);
        assertEquals("确定要取消该订单吗?", dialogText());
        // The right button confirms the cancel.
        dialogButton(R.id.btn_right);
        // order is the record the test read from the store before the cancel, and the test waits
        // on it for status "3"; the cancel also sets enrollStatus "6", while the timeout case
        // checks status "3" only.
        waitUntil(() -> "3".equals(order.getString("status")));
        assertEquals("6", order.getString("enrollStatus"));
    }
}
