/*
 * Tests the sign-up form's saved contacts and participants, the insurance sheet and order total,
 * phone-booking events, and the ticket and state screens of a joined task. Contacts and
 * participants are both rows of the store's linkmen table; playerflag marks a participant. Screens
 * opened from the form save through the server and then finish. The tests hand their results back
 * to the form with receiveResult before the form's pickers are checked. Orders and coupons that
 * the app creates are read back from the store to check the amounts and codes it sent.
 */
package com.taltato.app.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.taltato.app.R;
import com.taltato.app.activity.AddLinkManActivity;
import com.taltato.app.activity.ApplyContactActivity;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.InteractListActivity;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.activity.TaltatoTicketActivity;
import com.taltato.app.entity.MyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CryptoUtil;

/** Jobs 26, 29, 31 and 32: saved contacts and participants, phone bookings, my task sheet, my tasks. */
public class ContactTaskJobsTest extends EnrollTest {

    @Test
    public void addAndDeleteAContactAndAddAParticipant() throws Exception {
        login();
        signUp(openDetail(HIKE));
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        click(form, R.id.tv_common);
        // The latest dialog's relativeLayout entry opens the screen that adds a new contact.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout).performClick();
        ApplyContactActivity contact = await(ApplyContactActivity.class);
        type(contact, R.id.et_name, "王小二");
        type(contact, R.id.et_phone, "13900001111");
        click(contact, R.id.tv_save);
        // Once saving has succeeded, the add screen finishes itself, which is what this polls for.
        waitUntil(contact::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.getStore().table("linkmen").get(0);
        assertEquals("王小二", saved.getString("realName"));
        assertEquals("13900001111", saved.getString("telphone"));
        // The result is handed back by hand, so the form reloads its contacts as it would after a
        // real return.
        shadowOf(form).receiveResult(contact.getIntent(), shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        settle();

        click(form, R.id.tv_common);
        Dialog people = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) people.findViewById(R.id.lv_peoples);
        // One laid-out row means the single saved contact has loaded into the picker.
        waitUntil(() -> rows.getChildCount() == 1);
        // A long press is what reveals the row's delete button.
        rows.getChildAt(0).performLongClick();
        settle();
        // The row is read again after settle, because the long press may redraw it.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitUntil(() -> server.getStore().table("linkmen").isEmpty());
        // The picker is dismissed so that the next latest dialog is the participant picker.
        people.dismiss();

        click(form, R.id.btn_add_applay);
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout).performClick();
        AddLinkManActivity participant = await(AddLinkManActivity.class);
        type(participant, R.id.et_name, "李小明");
        type(participant, R.id.et_id, "11010519491231002X");
        click(participant, R.id.tv_save);
        waitUntil(participant::isFinishing);
        JSONObject player = server.getStore().table("linkmen").get(0);
        // playerflag true marks this linkmen row as a participant rather than a contact.
        assertTrue(player.getBooleanValue("playerflag"));
        assertEquals("11010519491231002X", player.getString("idcard"));
    }

    @Test
    public void aSecondLongPressFoldsASavedParticipantAgain() throws Exception {
        login();
        JSONObject player = new JSONObject();
        player.put("linkManId", server.getStore().nextId());
        player.put("userId", me.getLong("userId"));
        player.put("playerflag", true);
        player.put("realName", "李小明");
        player.put("isChidren", false);
        server.getStore().table("linkmen").add(player);
        signUp(openDetail(HIKE));
        click(await(ConsociationApplayDateilActivity.class), R.id.btn_add_applay);
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_peoples);
        waitUntil(() -> rows.getChildCount() == 1);
        // The first long press shows the delete button and the second hides it again.
        rows.getChildAt(0).performLongClick();
        settle();
        assertTrue(rows.getChildAt(0).findViewById(R.id.btn_delete).isShown());
        rows.getChildAt(0).performLongClick();
        settle();
        assertFalse(rows.getChildAt(0).findViewById(R.id.btn_delete).isShown());
    }

    @Test
    public void addAParticipantByPassport() throws Exception {
        login();
        signUp(openDetail(HIKE));
        click(await(ConsociationApplayDateilActivity.class), R.id.btn_add_applay);
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout).performClick();
        AddLinkManActivity participant = await(AddLinkManActivity.class);
        type(participant, R.id.et_name, "李小明");
        click(participant, R.id.btn_selecttype);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).performItemClick(null, 1, 1); // 护照
        type(participant, R.id.et_id, "NW92BC4F1");
        click(participant, R.id.tv_save);
        waitUntil(participant::isFinishing);
        JSONObject player = server.getStore().table("linkmen").get(0);
        assertEquals("NW92BC4F1", player.getString("idcard"));
        // A passport is stored with certificateType "1", matching the picked position.
        assertEquals("1", player.getString("certificateType"));
    }

    @Test
    public void insureAParticipantAndSubmitTheOrder() throws Exception {
        login();
        signUp(openDetail(HIKE));
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        type(form, R.id.et_linkman, "李大明");
        click(form, R.id.btn_add_applay);
        Dialog people = ShadowDialog.getLatestDialog();
        people.findViewById(R.id.relativeLayout).performClick();
        AddLinkManActivity participant = await(AddLinkManActivity.class);
        type(participant, R.id.et_name, "李小明");
        type(participant, R.id.et_id, "11010519491231002X");
        click(participant, R.id.tv_save);
        waitUntil(participant::isFinishing);
        // A second saved participant, who stays uninsured.
        JSONObject second = JSONObject.parseObject(server.getStore().table("linkmen").get(0).toJSONString());
        second.put("linkManId", server.getStore().nextId());
        second.put("realName", "李小红");
        server.getStore().table("linkmen").add(second);
        // Handing the result back reloads the open picker, which should now list both
        // participants.
        shadowOf(form).receiveResult(participant.getIntent(), shadowOf(participant).getResultCode(), shadowOf(participant).getResultIntent());
        ListView rows = (ListView) people.findViewById(R.id.lv_peoples);
        waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.cb_select).performClick();
        rows.getChildAt(1).findViewById(R.id.cb_select).performClick();
        people.findViewById(R.id.tv_ok).performClick();
        settle();
        // With two participants the total is 160.00, so each sign-up costs 80.
        assertEquals("160.00", text(form, R.id.tv_totalprice));
        assertEquals("2", text(form, R.id.tv_apply_people_count1));

        click(form, R.id.btn_add_baox);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView insurances = (ListView) sheet.findViewById(R.id.lv_ins);
        waitUntil(() -> insurances.getChildCount() == 1);
        // The insurance sheet lists the selected people by name inside each insurance row; the
        // first name belongs to the person added first.
        android.view.View person = ((android.view.ViewGroup) insurances.getChildAt(0).findViewById(R.id.ll_names)).getChildAt(0);
        assertEquals("李小明", ((TextView) person.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(person.isShown());
        person.findViewById(R.id.cb_ins).performClick();
        sheet.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("户外意外险 5.0元/人 x 1份", text(form, R.id.tv_baox_info));
        // One person insured at 5.0 adds 5 to the total, so 160 becomes 165.
        assertEquals("165.00", text(form, R.id.tv_totalprice));

        click(form, R.id.tv_submitc);
        waitUntil(() -> orders().size() == 1);
        JSONObject order = orders().get(0);
        // The order carries the id of the insurance picked on the sheet.
        assertEquals(1, order.getIntValue("insuranceId"));
        // The order charges the one person insured, as the form does.
        assertEquals(text(form, R.id.tv_totalprice), new java.text.DecimalFormat("0.00").format(order.getDoubleValue("totalPrice")));
        // Paid, the screen after names the participant, an adult: no child badge.
        PayTask.setNextResultStatus("9000");
        // The Alipay row pays through the stubbed PayTask, whose next status was set just above.
        click(await(PayChooserActivity.class), R.id.rl_alipay);
        ApplySucceeActivity done = await(ApplySucceeActivity.class);
        // The participant is listed with a numbered prefix, starting at 01.
        assertTrue(shows(done, "01李小明"));
        assertFalse(shows(done, "儿童"));
    }

    @Test
    public void bookAPhoneReservationEventDialsTheMerchant() throws Exception {
        // A phone-booking event is made by copying the baking event under a new id and setting its
        // fatherPublicCode to "4".
        JSONObject phone = JSONObject.parseObject(server.getStore().find("events", "eventId", BAKING).toJSONString());
        long id = server.getStore().nextId();
        phone.put("eventId", id);
        phone.put("fatherPublicCode", "4");
        server.getStore().table("events").add(phone);
        login();
        EventDateilNewActivity detail = openDetail(id);
        TextView button = (TextView) EventDateilNewActivity.getSignupButton(detail);
        assertEquals("电话预约", button.getText().toString());
        button.performClick();
        // peekNextStartedActivity reads the dial intent without removing it.
        Intent dial = shadowOf(detail).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));
        waitUntil(() -> orders().size() == 1);
        // The booking also writes an order, with status "1".
        assertEquals("1", orders().get(0).getString("status"));
    }

    @Test
    public void myTaskSheetShowsTheTaskCoupon() throws Exception {
        login();
        joinTask();
        // The coupon is the one created when the task was joined.
        JSONObject coupon = server.getStore().table("coupons").get(0);
        MyActivity row = new MyActivity();
        // The row is built as a list would pass it, linking the coupon, the enrolment of the first
        // order and the task.
        row.setCouponId(coupon.getLong("couponId"));
        row.setEnrollId(orders().get(0).getLong("enrollId"));
        row.setEventId(TASK);
        row.setTemplateName("摄影任务");
        row.setNeedRoster(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaltatoTicketActivity.class);
        intent.putExtra("event", row);
        TaltatoTicketActivity sheet = (TaltatoTicketActivity) driver.start(intent);
        // The ticket shows the coupon's code as its password once the coupon has loaded.
        waitUntil(() -> coupon.getString("couponCode").equals(text(sheet, R.id.tv_quan_password)));
        assertEquals("未使用", text(sheet, R.id.tv_isusequan));
        click(sheet, R.id.tv_look_order);
        await(OrderDetailActivity.class);
    }

    @Test
    public void myTasksListTheJoinedTaskAndOpenItsState() throws Exception {
        login();
        joinTask();
        InteractListActivity tasks = (InteractListActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), InteractListActivity.class));
        // Exactly one row means only the joined task is listed.
        waitUntil(() -> InteractListActivity.getAdapter(tasks).getCount() == 1);
        settle();
        assertTrue(shows(tasks, "摄影任务"));
        ListView list = InteractListActivity.getListView(tasks);
        // The child after the headers is the first data row as it is laid out.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        EventStateActivity state = await(EventStateActivity.class);
        String code = server.getStore().table("coupons").get(0).getString("couponCode");
        // The state screen shows the coupon code in the form CryptoUtil.getFormatCode gives it.
        waitUntil(() -> CryptoUtil.getFormatCode(code).equals(text(state, R.id.tv_tasknum)));
    }

    /** Joins the seeded photo task from its detail screen. */
    private void joinTask() throws Exception {
        // After sign-up, the dialog's left button confirms joining, which leads to the task state
        // screen.
        signUp(openDetail(TASK));
        dialogButton(R.id.btn_left);
        await(EventStateActivity.class);
        // The state screen is closed so that the next screen a test starts is the one on top.
        driver.current().finish();
    }

    private static String text(android.app.Activity activity, int id) {
        // Reads a TextView's text as a string; the id must belong to a TextView, or the cast
        // fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
