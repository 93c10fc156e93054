/*
 * Drives the enrolment form end to end with the shared EnrollTest steps. Each test logs in, opens
 * an event's detail screen, taps sign-up, fills the contact name and submits, then checks both the
 * screen reached and the order stored on the server. The free baking class goes straight to the
 * success screen with a status "1" order; a paid copy goes to the pay screen with a status "-1"
 * order.
 */
package com.taltato.app.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.PayChooserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25-29: enrolling in free and paid events, contacts, paying, the screen after, phone bookings. */
public class EnrollJobsTest extends EnrollTest {

    @Test
    public void enrollInAFreeEventGoesStraightToTheSuccessScreen() throws Exception {
        login();
        signUp(openDetail(BAKING));
        // signUp only taps the button, so await is needed to get the form once it is in front.
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        assertEquals(View.GONE, form.findViewById(R.id.tv_event_type).getVisibility());
        // The form starts with one person, so a free enrolment needs no count change.
        assertEquals("1", ((TextView) form.findViewById(R.id.tv_apply_people_count1)).getText().toString());
        type(form, R.id.et_linkman, "李大明");
        click(form, R.id.tv_submitc);
        await(ApplySucceeActivity.class);
        // The toast is read after the success screen is up, so it is the one shown for the
        // accepted free order.
        assertEquals("报名成功,获得10个积分", ShadowToast.getTextOfLatestToast());
        assertEquals("1", orders().get(0).getString("status"));
        assertEquals("李大明", orders().get(0).getString("linkMan"));
    }

    @Test
    public void enrollInAPaidEventOpensThePayScreen() throws Exception {
        long paid = paidClass(50);
        login();
        signUp(openDetail(paid));
        ConsociationApplayDateilActivity form = await(ConsociationApplayDateilActivity.class);
        // One tap on the add icon raises the count from 1 to 2, so at 50 each the total reads 2 ×
        // 50 = "100.00".
        click(form, R.id.iv_add);
        assertEquals("2", ((TextView) form.findViewById(R.id.tv_apply_people_count1)).getText().toString());
        assertEquals("100.00", ((TextView) form.findViewById(R.id.tv_totalprice)).getText().toString());
        type(form, R.id.et_linkman, "李大明");
        click(form, R.id.tv_submitc);
        PayChooserActivity pay = await(PayChooserActivity.class);
        // settle runs the pay screen's pending main-thread work before its texts are searched.
        settle();
        assertTrue(shows(pay, "59:"));
        assertEquals("-1", orders().get(0).getString("status"));
        // The server keeps the total the form sent, 100.0, compared with zero tolerance.
        assertEquals(100.0, orders().get(0).getDoubleValue("totalMoney"), 0);
    }
}
