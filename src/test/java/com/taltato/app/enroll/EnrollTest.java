package com.taltato.app.enroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.taltato.app.R;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.support.AppDriver;
import com.taltato.app.support.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The shared steps of the enrolment tests: a user with a bound mobile logged in through the login screen. */
public abstract class EnrollTest extends AppTest {

    protected static final String MOBILE = "13822223333";
    protected static final String PASSWORD = "secret123";
    /** Seeded events: a paid hike (roster), a free baking class (no roster), a photo task. */
    protected static final long HIKE = 1, BAKING = 2, TASK = 3;

    protected JSONObject me;

    /**
     * Makes an account (its mobile is bound) and logs it in on the login screen. The home screen
     * that the login then starts is not opened: the tests go on from the screens they start.
     */
    protected void login() throws Exception {
        me = account(MOBILE, PASSWORD, "小李", 1);
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_user_name, MOBILE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.bt_login);
        long end = System.currentTimeMillis() + 10000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }


    /** Opens the detail screen of the event, as a list row does, and waits until it shows the event. */
    protected EventDateilNewActivity openDetail(long eventId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDateilNewActivity.class);
        intent.putExtra("eventID", String.valueOf(eventId));
        EventDateilNewActivity detail = (EventDateilNewActivity) driver.start(intent);
        waitUntil(() -> EventDateilNewActivity.getActivityDetail(detail) != null
                && ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        settle();
        return detail;
    }

    /** Taps the detail screen's sign-up button. */
    protected void signUp(EventDateilNewActivity detail) throws Exception {
        EventDateilNewActivity.getSignupButton(detail).performClick();
        settle();
    }

    /** A paid copy of the free baking class (no roster), at the price per adult; answers its id. */
    protected long paidClass(double price) {
        JSONObject copy = JSONObject.parseObject(server.getStore().find("events", "eventId", BAKING).toJSONString());
        long id = server.getStore().nextId();
        copy.put("eventId", id);
        copy.put("eventName", "付费烘焙课");
        copy.put("adultPrice", price);
        copy.put("chidrenPrice", price);
        server.getStore().table("events").add(copy);
        return id;
    }

    /** The orders the user holds on the server. */
    protected List<JSONObject> orders() {
        List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject order : server.getStore().table("enrolls")) {
            if (order.getLong("userId").equals(me.getLong("userId"))) {
                mine.add(order);
            }
        }
        return mine;
    }

    /** Enrols in the event from its detail screen with one adult; answers the screen the form opens. */
    protected Activity enroll(long eventId) throws Exception {
        signUp(openDetail(eventId));
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        type(form, R.id.et_linkman, "李大明");
        click(form, R.id.tv_submitc);
        waitUntil(() -> driver.current() != form);
        return settle();
    }

    /** Logs in, enrols in a paid copy of the baking class and pays it with Alipay; answers the success screen. */
    protected ApplySucceeActivity paidOrder(double price) throws Exception {
        long paid = paidClass(price);
        login();
        PayChooserActivity pay = (PayChooserActivity) enroll(paid);
        PayTask.setNextResultStatus("9000");
        click(pay, R.id.rl_alipay);
        return await(ApplySucceeActivity.class);
    }

    /** The text of the latest two-button dialog. */
    protected static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg1)).getText().toString();
    }

    /** Taps a button (btn_left / btn_right) of the latest two-button dialog. */
    protected void dialogButton(int id) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** Whether a visible text of the screen contains the words. */
    protected static boolean shows(Activity activity, String words) {
        for (String text : AppDriver.texts(activity)) {
            if (text.contains(words)) {
                return true;
            }
        }
        return false;
    }
}
