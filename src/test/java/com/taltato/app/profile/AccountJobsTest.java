/*
 * Covers the account screens reached from drawer row 5, Settings, then account management: binding
 * and changing the mobile, filling the code from the SMS inbox, binding and changing the e-mail,
 * and changing the password. Whether the phone or mail row opens the bind or the change screen
 * depends on what the account has. An e-mail login name has no mobile, and the MOBILE account has
 * no e-mail. Results are read back from the me JSON, which the fake server updates in place.
 */
package com.taltato.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.AccountManagerActivity;
import com.taltato.app.activity.BoundMailActivity;
import com.taltato.app.activity.BoundMailSuccessActivity;
import com.taltato.app.activity.BoundPhoneActivity;
import com.taltato.app.activity.EditeBoundMailActivity;
import com.taltato.app.activity.HaveBoundMailActivity;
import com.taltato.app.activity.HaveBoundPhoneActivity;
import com.taltato.app.activity.InputBoundPhoneActivity;
import com.taltato.app.activity.ResetPasswordActivity;
import com.taltato.app.activity.SettingsActivity;
import com.taltato.app.activity.UnBoundPhoneActivity;
import com.taltato.app.support.FakeProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 73-76 and 78: the bound mobile and e-mail and the password, from Settings → account. */
public class AccountJobsTest extends ProfileTest {

    /** Home → drawer 设置 → 账号管理. */
    private AccountManagerActivity accountManager(String name) throws Exception {
        // loginHome creates me afresh before logging in, so each call starts from a new account.
        drawer(loginHome(name), 5);
        click(await(SettingsActivity.class), R.id.rl_account_manager);
        return await(AccountManagerActivity.class);
    }

    /** On the number screen: types the number, asks for its code and enters it. */
    private void bindMobile(String mobile, boolean rightCode) throws Exception {
        Activity input = await(InputBoundPhoneActivity.class);
        type(input, R.id.et_input_phone, mobile);
        click(input, R.id.btn_next_step);
        BoundPhoneActivity code = await(BoundPhoneActivity.class);
        // The code field is given focus first, as a tap would, before it is typed into.
        focus(code, R.id.et_verification_code);
        // With rightCode true it types the code the server last sent to this number; otherwise it
        // types a fixed six-digit code.
        type(code, R.id.et_verification_code, rightCode ? server.lastSmsCode(mobile) : "000000");
        click(code, R.id.btn_nextstep);
        settle();
    }

    @Test
    public void bindAMobile() throws Exception {
        // An e-mail login has no bound mobile, so the phone row leads to the number input screen.
        click(accountManager("me@example.com"), R.id.rl_phone_num);
        bindMobile("13900001111", true);
        // The server writes the new mobile into the same employee object that me holds.
        assertEquals("13900001111", me.getJSONObject("employee").getString("mobile"));
    }

    /** The phone's SMS inbox, newest first: three unread codes. */
    public static class Inbox extends FakeProvider {
        /**
         * Ignores the URI, projection, selection, arguments and order, and always answers the same
         * three rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor inbox = new MatrixCursor(new String[] { "_id", "address", "read", "body" });
            // Rows go in with ids 3, 2, 1, so the newest comes first; for i = 3 the body ends in
            // 333333.
            for (int i = 3; i > 0; i--) {
                inbox.addRow(new Object[] { i, "10690000", 0, "【示例】验证码" + i + i + i + i + i + i });
            }
            return inbox;
        }
    }

    @Test
    public void theNewestCodeInTheInboxFillsTheCodeField() throws Exception {
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        click(accountManager("me@example.com"), R.id.rl_phone_num);
        Activity input = await(InputBoundPhoneActivity.class);
        type(input, R.id.et_input_phone, "13900001111");
        click(input, R.id.btn_next_step);
        BoundPhoneActivity code = await(BoundPhoneActivity.class);
        // A change is announced on the SMS URI, as a new message would cause, prompting the screen
        // to read the inbox.
        code.getContentResolver().notifyChange(Uri.parse("content://sms//"), null);
        settle();
        // The first row, id 3, is the newest, so its code 333333 fills the field rather than
        // 222222 or 111111.
        assertEquals("333333", ((TextView) code.findViewById(R.id.et_verification_code)).getText().toString());
    }

    @Test
    public void changeTheBoundMobile() throws Exception {
        // The MOBILE account already has a mobile, so the phone row opens the bound-phone screen
        // instead of the input screen.
        click(accountManager(MOBILE), R.id.rl_phone_num);
        click(await(HaveBoundPhoneActivity.class), R.id.rl_reset_boundphone);
        UnBoundPhoneActivity unbind = await(UnBoundPhoneActivity.class);
        click(unbind, R.id.btn_getverification_code);
        // The current number must be verified first; the test waits until the server has sent its
        // code.
        waitUntil(() -> server.lastSmsCode(MOBILE) != null);
        type(unbind, R.id.et_verification_code, server.lastSmsCode(MOBILE));
        type(unbind, R.id.et_password, PASSWORD);
        click(unbind, R.id.btn_nextstep);
        // After the old number is released, the flow continues at the same number input screen as
        // a first bind.
        bindMobile("13900002222", true);
        assertEquals("13900002222", me.getJSONObject("employee").getString("mobile"));
    }

    @Test
    public void bindAnEmail() throws Exception {
        // The MOBILE account has no e-mail, so the mail row opens the bind screen.
        click(accountManager(MOBILE), R.id.rl_mailbox_num);
        Activity mail = await(BoundMailActivity.class);
        type(mail, R.id.et_bound_mail, "me@example.com");
        click(mail, R.id.btn_nextstep);
        await(BoundMailSuccessActivity.class);
        assertEquals("me@example.com", me.getJSONObject("employee").getString("email"));
        // A bound address also sets emailBinding, not only the email field.
        assertTrue(me.getJSONObject("employee").getBooleanValue("emailBinding"));
    }

    @Test
    public void changeTheBoundEmail() throws Exception {
        // The account is built by hand, not with loginHome, because the old e-mail must exist
        // before login.
        me = person(MOBILE, "小明");
        me.getJSONObject("employee").put("email", "old@example.com");
        // With emailBinding true the mail row opens the already-bound screen, which leads to the
        // change flow.
        me.getJSONObject("employee").put("emailBinding", true);
        // login, not loginHome, so me keeps the preset e-mail instead of being recreated.
        drawer(login(MOBILE), 5);
        click(await(SettingsActivity.class), R.id.rl_account_manager);
        click(await(AccountManagerActivity.class), R.id.rl_mailbox_num);
        click(await(HaveBoundMailActivity.class), R.id.rl_reset_boundmail);
        Activity edit = await(EditeBoundMailActivity.class);
        type(edit, R.id.et_bound_mail, "new@example.com");
        type(edit, R.id.et_password, PASSWORD);
        click(edit, R.id.btn_nextstep);
        await(BoundMailSuccessActivity.class);
        assertEquals("new@example.com", me.getJSONObject("employee").getString("email"));
    }

    @Test
    public void changeMyPassword() throws Exception {
        click(accountManager(MOBILE), R.id.rl_recompose);
        Activity reset = await(ResetPasswordActivity.class);
        type(reset, R.id.ed_old_password, PASSWORD);
        // The new password contains a double quote; the assertion below shows it is stored
        // unchanged.
        type(reset, R.id.ed_new_password1, "new\"secret1");
        type(reset, R.id.ed_new_password2, "new\"secret1");
        click(reset, R.id.btn_next_step);
        settle();
        assertEquals("new\"secret1", me.getString("password"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
