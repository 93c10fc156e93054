/*
 * Covers the refusals and routing rules behind the account flows, using the same driver, fake
 * server and seeded records as AccountTest. A refused login, sign-up or code leaves the user on
 * the same screen with nothing saved. A blank sex routes to the profile screen, and a zero
 * community id routes to city choice. A dropped server session is recovered by Home logging in
 * again. Refusals are detected by polling the latest toast text, then the current activity and the
 * server store or UserPrefs are checked.
 */
package com.taltato.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.activity.SignInActivity;
import com.taltato.app.activity.VerificationCodeActivity;
import com.taltato.app.entity.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/** The rules the account jobs rest on: refusals, the profile routing, an expired session. */
public class AccountRulesTest extends AccountTest {

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        person(MOBILE, PASSWORD);
        Activity login = login(MOBILE, "wrong-pass");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Staying on the login screen and saving no user show the refusal stopped the flow.
        assertEquals(login, driver.current());
        assertNull(UserPrefs.getUserInfo(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void registeredMobileCannotSignUpAgain() throws Exception {
        person(MOBILE, PASSWORD);
        Activity signIn = driver.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        type(signIn, R.id.et_user_name, MOBILE);
        click(signIn, R.id.bt_next_step);
        waitUntil(() -> "该手机已经被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(signIn, driver.current());
        // No SMS code was recorded, so the refusal came before any code was sent.
        assertNull(server.lastSmsCode(MOBILE));
    }

    @Test
    public void wrongCodeMakesNoAccount() throws Exception {
        Activity signIn = driver.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        type(signIn, R.id.et_user_name, MOBILE);
        click(signIn, R.id.bt_next_step);
        VerificationCodeActivity code = await(VerificationCodeActivity.class);
        // Picks whichever of two fixed codes differs from the one the server sent, so the typed
        // code is wrong whatever was sent.
        String wrong = server.lastSmsCode(MOBILE).equals("123456") ? "654321" : "123456";
        type(code, R.id.et_input_verification_code, wrong);
        type(code, R.id.tv_password, PASSWORD);
        type(code, R.id.tv_sure_password, PASSWORD);
        click(code, R.id.bt_next_step);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(code, driver.current());
        // With the wrong code, no account exists on the server for the mobile.
        assertNull(server.getStore().userByLogin(MOBILE));
    }

    @Test
    public void blankSexGoesToCompleteInfo() throws Exception {
        // A blank sex in the employee record makes the login route to the profile screen.
        person(MOBILE, PASSWORD).getJSONObject("employee").put("sex", "");
        login(MOBILE, PASSWORD);
        await(CompleteInfoActivity.class);
    }

    @Test
    public void noCommunityAtStartGoesToSelectCity() throws Exception {
        // The server record's communityId is zero, and the locally stored user below sets none, so
        // the start must route to city choice.
        person(MOBILE, PASSWORD).put("communityId", 0L);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("usage_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
        User stored = new User();
        stored.setUserName(MOBILE);
        stored.setPassword(PASSWORD);
        UserPrefs.writeUserInfo(app, stored);
        driver.launch();
        await(SelectCityActivity.class);
    }

    @Test
    public void expiredSessionLogsInAgainAtIsLogin() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        login(MOBILE, PASSWORD);
        await(HomeActivity.class);
        settle();
        java.util.Map<String, Long> sessions = sessions();
        // Clearing the live map ends every server session without touching the app, so the app's
        // next isLogin check sees an expired session.
        sessions.clear();
        // The app comes back to Home (onStart): isLogin answers "0", so Home logs in again.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // A session for this userId can only reappear through a fresh login.
        waitUntil(() -> sessions.containsValue(me.getLong("userId")));
        settle();
        assertTrue(driver.current() instanceof HomeActivity);
    }

    /** The server's open sessions (JSESSIONID → userId). */
    @SuppressWarnings("unchecked")
    private java.util.Map<String, Long> sessions() throws Exception {
        // Reads the store's private sessions field by reflection; renaming that field breaks this
        // helper at run time.
        java.lang.reflect.Field field = server.getStore().getClass().getDeclaredField("sessions");
        field.setAccessible(true);
        return (java.util.Map<String, Long>) field.get(server.getStore());
    }
}
