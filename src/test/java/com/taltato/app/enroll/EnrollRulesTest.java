/*
 * Checks the rules around enrolling and paying: a free event skips payment, an unpaid order blocks
 * a second one for the same event, a full event is refused, a payment result other than success
 * leaves the order unpaid, an unpaid order is cancelled after an hour, and the weekly task quota.
 * Each test sets up state in the test server's store, drives the screens through the EnrollTest
 * helpers, and reads the store back with orders().
 */
package com.taltato.app.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.entity.MyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules of enrolment and payment. */
public class EnrollRulesTest extends EnrollTest {

    @Test
    public void aFreeEnrolmentSkipsPayment() throws Exception {
        login();
        assertTrue(enroll(BAKING) instanceof ApplySucceeActivity);
        // The free order is stored with status "1" at once, with no pay screen in between.
        assertEquals("1", orders().get(0).getString("status"));
    }

    @Test
    public void anUnpaidOrderBlocksANewEnrolment() throws Exception {
        long paid = paidClass(50);
        login();
        assertTrue(enroll(paid) instanceof PayChooserActivity);
        // Closing the pay screen leaves the first order unpaid on the server, which is what makes
        // the second attempt hit the block rule.
        driver.current().finish();
        signUp(openDetail(paid));
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        type(form, R.id.et_linkman, "李大明");
        click(form, R.id.tv_submitc);
        settle();
        // The form stays in front because the refusal is shown as a dialog over it rather than by
        // moving on.
        assertTrue(driver.current() instanceof ConsociationApplayDateilActivity);
        assertEquals("该活动已经报名过了，请支付了上一个订单之后再继续报名。", dialogText());
        // Still one order, so the refused attempt stored nothing.
        assertEquals(1, orders().size());
    }

    @Test
    public void aFullEventRefusesTheEnrolmentWithTheServersMessage() throws Exception {
        // The seeded event record is edited in place to allow one person; the form then asks for
        // two after the add tap, 2 > 1, so the server refuses with its own message.
        server.getStore().find("events", "eventId", BAKING).put("maxNum", 1);
        login();
        signUp(openDetail(BAKING));
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        click(form, R.id.iv_add);
        type(form, R.id.et_linkman, "李大明");
        click(form, R.id.tv_submitc);
        settle();
        assertTrue(driver.current() instanceof ConsociationApplayDateilActivity);
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void thePayStandInAnswersUnpaidByDefaultAndTheOrderStaysUnpaid() throws Exception {
        long paid = paidClass(50);
        login();
        PayChooserActivity pay = (PayChooserActivity) enroll(paid);
        // No result status is set on PayTask before this tap, so the payment comes back without
        // success.
        click(pay, R.id.rl_alipay);
        // The toast is read only after the server has recorded status "2", so the check sees the
        // toast shown for this result.
        waitUntil(() -> "2".equals(orders().get(0).getString("status")));
        settle();
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
        // The server records enrollStatus "5" for the interrupted payment while the pay screen
        // stays open for another try.
        assertEquals("5", orders().get(0).getString("enrollStatus"));
        assertTrue(driver.current() instanceof PayChooserActivity);
    }

    @Test
    public void anUnpaidOrderTimesOutAfterAnHour() throws Exception {
        long paid = paidClass(50);
        login();
        enroll(paid);
        JSONObject order = orders().get(0);
        // Backdating creation by 61 minutes puts the order just past the one-hour limit, so the
        // detail screen's countdown ends at once.
        order.put("createTime", System.currentTimeMillis() - 61 * 60 * 1000L);
        // The detail screen is opened the way the order list opens it: a MyActivity row with the
        // enrol id, event id and no roster, plus the nopay flag.
        MyActivity row = new MyActivity();
        row.setEnrollId(order.getLong("enrollId"));
        row.setEventId(paid);
        row.setNeedRoster(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("myActivity", row);
        intent.putExtra("nopay", true);
        OrderDetailActivity detail = (OrderDetailActivity) driver.start(intent);
        waitUntil(() -> "超时未支付,订单已被取消".equals(((TextView) detail.findViewById(R.id.tv_count_down)).getText().toString()));
        // After the timeout the pay button is disabled.
        assertFalse(detail.findViewById(R.id.btn_pay_now).isEnabled());
        assertEquals("3", order.getString("status"));
        // The cancelled order no longer blocks a new one.
        assertTrue(enroll(paid) instanceof PayChooserActivity);
    }

    @Test
    public void theWeeklyFreeTaskQuotaUsedUpRefusesATask() throws Exception {
        login();
        // Seeds three status "1" enrolments made now, each for its own copy of the task (ids
        // TASK+100, TASK+101, TASK+102), so the quota check finds three tasks joined this week.
        for (int i = 0; i < 3; i++) {
            JSONObject joined = new JSONObject();
            joined.put("enrollId", server.getStore().nextId());
            joined.put("userId", me.getLong("userId"));
            joined.put("eventId", TASK + 100 + i);
            joined.put("status", "1");
            joined.put("createTime", System.currentTimeMillis());
            server.getStore().table("enrolls").add(joined);
            // The task is copied through a JSON round trip so each added event is a separate
            // record and the seeded one keeps its id.
            JSONObject task = JSONObject.parseObject(server.getStore().find("events", "eventId", TASK).toJSONString());
            task.put("eventId", TASK + 100 + i);
            server.getStore().table("events").add(task);
        }
        EventDateilNewActivity detail = openDetail(TASK);
        signUp(detail);
        assertEquals("您的机会已用光，可参加其他付费活动。",
                ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hint_text)).getText().toString());
        // The three seeded orders remain and no fourth is added by the refused attempt.
        assertEquals(3, orders().size());
    }
}
