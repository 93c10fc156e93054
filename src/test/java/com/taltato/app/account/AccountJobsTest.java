/*
 * Drives the account screens end to end through the driver and fake server inherited from
 * AccountTest. Each test seeds the server store or the preferences, starts a screen, types and
 * taps through it, and waits for the expected next activity. It then checks the store's JSON
 * record or what UserPrefs saved. The JSONObject returned by person is the server's live record,
 * so edits to it reach the server and assertions on it see what the app's requests changed.
 */
package com.taltato.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SettingsActivity;
import com.taltato.app.activity.SignInActivity;
import com.taltato.app.activity.VerificationCodeActivity;
import com.taltato.app.activity.WelcomeGuideActivity;
import com.taltato.app.entity.User;
import com.taltato.app.activity.ForgetPasswordActivity;
import com.taltato.app.activity.ForgetPasswordPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.UserPrefs;

/** Jobs 1, 2, 3, 7, 9 and 11 from the screens a user taps. */
public class AccountJobsTest extends AccountTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void introLastPageLeadsToLogin() throws Exception {
        driver.launch();
        WelcomeGuideActivity intro = (WelcomeGuideActivity) driver.run(Duration.ofMillis(1500));
        ViewPager pager = intro.findViewById(R.id.vp_guide);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages; settle lets the page change finish before the
        // sign-in button is tapped.
        pager.setCurrentItem(4);
        settle();
        click(intro, R.id.btn_sgin);
        await(LoginActivity.class);
        // Leaving the intro must have cleared isFirstUse; the default true makes a missing key
        // fail the check.
        assertFalse(app().getSharedPreferences("usage_info", Context.MODE_PRIVATE).getBoolean("isFirstUse", true));
    }

    @Test
    public void storedUserLogsInAtStart() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        app().getSharedPreferences("usage_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
        // The stored user carries only name, password and community id, so the userId checked
        // below can only come from the app logging in with them at start.
        User stored = new User();
        stored.setUserName(MOBILE);
        stored.setPassword(PASSWORD);
        stored.setCommunityId(1L);
        UserPrefs.writeUserInfo(app(), stored);
        driver.launch();
        HomeActivity home = await(HomeActivity.class);
        // The seeded account's community 1 must be shown by its name on Home.
        assertEquals("人民广场社区", ((TextView) home.findViewById(R.id.tv_area_name)).getText().toString());
        assertEquals(me.getLong("userId"), UserPrefs.getUserInfo(app()).getUserId());
    }

    @Test
    public void logInWithMail() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        // Adding an email to the live server record lets the same account be found by mail
        // address.
        me.getJSONObject("employee").put("email", "li@example.com");
        login("li@example.com", PASSWORD);
        await(HomeActivity.class);
        assertEquals("小李", UserPrefs.getUserInfo(app()).getNickName());
    }

    @Test
    public void registerWithMobileAndCode() throws Exception {
        Activity login = driver.start(new android.content.Intent(app(), LoginActivity.class));
        click(login, R.id.btn_no_taltatoCode);
        SignInActivity signIn = await(SignInActivity.class);
        type(signIn, R.id.et_user_name, MOBILE);
        click(signIn, R.id.bt_next_step);
        VerificationCodeActivity code = await(VerificationCodeActivity.class);
        // The code is read back from the fake server's SMS record, so the test never needs to know
        // how codes are generated.
        type(code, R.id.et_input_verification_code, server.lastSmsCode(MOBILE));
        type(code, R.id.tv_password, PASSWORD);
        type(code, R.id.tv_sure_password, PASSWORD);
        click(code, R.id.bt_next_step);
        await(CompleteInfoActivity.class);
        // The account the registration created is found by its login; its password and userId show
        // that the app sent the typed password and saved the new user locally.
        JSONObject made = server.getStore().userByLogin(MOBILE);
        assertEquals(PASSWORD, made.getString("password"));
        assertEquals(made.getLong("userId"), UserPrefs.getUserInfo(app()).getUserId());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        JSONObject me = person(MOBILE, "oldpass1");
        Activity login = driver.start(new android.content.Intent(app(), LoginActivity.class));
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = await(ForgetPasswordActivity.class);
        type(forget, R.id.et_email_or_telephone, MOBILE);
        click(forget, R.id.bt_next_step);
        ForgetPasswordPhoneActivity phone = await(ForgetPasswordPhoneActivity.class);
        type(phone, R.id.et_input_verification_code, server.lastSmsCode(MOBILE));
        type(phone, R.id.tv_password, "newpass1");
        type(phone, R.id.tv_sure_password, "newpass1");
        click(phone, R.id.bt_next_step);
        // The reset finishes on its own time, so the toast is polled before the live record's
        // password is checked.
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", me.getString("password"));
        waitUntil(phone::isFinishing);
        // Results are handed back by hand, innermost screen first, until the login screen receives
        // the mobile number.
        returnResult(phone, forget);
        returnResult(forget, login);
        assertEquals(MOBILE, ((TextView) login.findViewById(R.id.et_user_name)).getText().toString());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        person(MOBILE, PASSWORD);
        login(MOBILE, PASSWORD);
        HomeActivity home = await(HomeActivity.class);
        settle();
        ListView drawer = home.findViewById(R.id.left_drawer);
        // Position and id 6 lead to settings; a null view is enough for performItemClick to fire
        // the list's item listener.
        drawer.performItemClick(null, 6, 6);
        SettingsActivity settings = await(SettingsActivity.class);
        click(settings, R.id.btn_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping ll_hint2 in the confirmation dialog completes the logout.
        dialog.findViewById(R.id.ll_hint2).performClick();
        await(LoginActivity.class);
        assertTrue(home.isFinishing());
        // Logout must remove the saved user, not just finish Home.
        assertNull(UserPrefs.getUserInfo(app()));
    }
}
