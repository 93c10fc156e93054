/*
 * Exercises QQ and Weibo sign-in against the SDKs' simulated accounts, whose ids are fixed below,
 * together with the fake server's user records. A first sign-in lands on the link screen. Linking
 * by name and password, or creating an account from the Weibo profile, writes openid or appKey
 * into the server store. A QQ account already linked logs straight in. Settings bind and unbind
 * QQ, with the live record checked after each step.
 */
package com.taltato.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.AccountManagerActivity;
import com.taltato.app.activity.BindingAccountActivity;
import com.taltato.app.activity.BindingActivity;
import com.taltato.app.activity.HaveThirpartyHound;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.activity.ThirdPartyBoundActivity;
import com.tencent.connect.auth.QQAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4, 5, 6 and 77: QQ and Weibo sign-in, linking it to an account, binding and unbinding. */
public class ThirdPartyTest extends AccountTest {

    /** The QQ and Weibo ids of the SDK stand-ins' simulated accounts. */
    private static final String QQ_OPENID = "0123456789ABCDEF0123456789ABCDEF";
    /**
     * An account made from the Weibo profile is found by this value in its appKey field.
     */
    private static final String WEIBO_UID = "1234567890";

    @Before
    public void signedOutOfQq() {
        // The QQ session lives in the SDK for the process; a new test is a new process.
        QQAuth.createInstance("YOUR_QQ_APP_ID", RuntimeEnvironment.getApplication()).logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens a fresh login screen and taps the given sign-in button, returning the login screen.
     */
    private Activity tapOnLogin(int button) throws Exception {
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, button);
        return login;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstQqLoginAsksToLinkAnAccount() throws Exception {
        tapOnLogin(R.id.iv_qq);
        BindingAccountActivity link = await(BindingAccountActivity.class);
        // The link screen's hint names the provider: QQ here, WeiBo in the Weibo test.
        assertTrue(text(link, R.id.tv_hint_msg).contains("QQ"));
    }

    @Test
    public void firstWeiboLoginAsksToLinkAnAccount() throws Exception {
        tapOnLogin(R.id.iv_wei_bo);
        BindingAccountActivity link = await(BindingAccountActivity.class);
        assertTrue(text(link, R.id.tv_hint_msg).contains("WeiBo"));
    }

    @Test
    public void linkQqToAnExistingAccount() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        tapOnLogin(R.id.iv_qq);
        click(await(BindingAccountActivity.class), R.id.btn_binding);
        BindingActivity binding = await(BindingActivity.class);
        type(binding, R.id.et_user_name, MOBILE);
        type(binding, R.id.et_pwd, PASSWORD);
        click(binding, R.id.btn_binding);
        await(HomeActivity.class);
        // Linking stores the QQ openid on the existing account's server record.
        assertEquals(QQ_OPENID, me.getString("openid"));
    }

    @Test
    public void makeAnAccountFromTheWeiboProfile() throws Exception {
        tapOnLogin(R.id.iv_wei_bo);
        // btn_goyuele skips linking to an existing account; the new account's nickname and sex
        // come from the Weibo profile.
        click(await(BindingAccountActivity.class), R.id.btn_goyuele);
        await(SelectCityActivity.class);
        JSONObject made = server.getStore().find("users", "appKey", WEIBO_UID);
        assertEquals("微博测试用户", made.getString("nickName"));
        assertEquals("1", made.getJSONObject("employee").getString("sex"));
    }

    @Test
    public void bindAndUnbindQqInSettings() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        login(MOBILE, PASSWORD);
        await(HomeActivity.class);
        Activity manager = driver.start(new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class));
        click(manager, R.id.rl_look_bunding);
        ThirdPartyBoundActivity bound = await(ThirdPartyBoundActivity.class);
        // The QQ row starts unbound; the first tap on rl3 binds it, and a second tap on the bound
        // row opens its detail screen.
        assertEquals("未绑定", text(bound, R.id.tv_isboundqq));
        click(bound, R.id.rl3);
        waitUntil(() -> QQ_OPENID.equals(me.getString("openid")));
        assertEquals("已绑定", text(bound, R.id.tv_isboundqq));
        click(bound, R.id.rl3);
        HaveThirpartyHound hound = await(HaveThirpartyHound.class);
        assertEquals("QQ测试用户", text(hound, R.id.tv_bound_name));
        click(hound, R.id.btn_unbound);
        // Unbinding finishes the detail screen, and only then is the openid checked to be gone.
        waitUntil(hound::isFinishing);
        assertNull(me.getString("openid"));
    }

    @Test
    public void linkedQqLogsStraightIn() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        // Setting the openid in advance makes the QQ account already linked.
        me.put("openid", QQ_OPENID);
        tapOnLogin(R.id.iv_qq);
        await(HomeActivity.class);
        assertEquals(me.getLong("userId"), unnamed.UserPrefs.getUserInfo(RuntimeEnvironment.getApplication()).getUserId());
    }

    @Test
    public void bindingWithWrongPasswordIsRefused() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        tapOnLogin(R.id.iv_qq);
        click(await(BindingAccountActivity.class), R.id.btn_binding);
        BindingActivity binding = await(BindingActivity.class);
        type(binding, R.id.et_user_name, MOBILE);
        type(binding, R.id.et_pwd, "wrongpass");
        click(binding, R.id.btn_binding);
        // A wrong password is reported in a dialog rather than a toast, so the latest dialog's
        // texts are searched.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText(ShadowDialog.getLatestDialog()).contains("用户名或密码错误"));
        assertEquals(binding, driver.current());
        assertNull(me.getString("openid"));
    }
}
