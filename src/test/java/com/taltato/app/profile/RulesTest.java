/*
 * Checks the profile rules through the same screens the users drive, reading the results from the
 * toasts, local prefs, the server's copy of the account and the current activity. Each test logs a
 * user in through ProfileTest's helpers before acting. In the neighbour test, logins switch
 * between two accounts in the shared community 1. After each switch the screens are driven for
 * whichever account logged in last.
 */
package com.taltato.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.taltato.app.R;
import com.taltato.app.activity.AccountManagerActivity;
import com.taltato.app.activity.BoundPhoneActivity;
import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.activity.InputBoundPhoneActivity;
import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.activity.NoNamePlateActivity;
import com.taltato.app.activity.PrivacyAuthorityActivity;
import com.taltato.app.activity.SettingsActivity;
import com.taltato.app.support.AppDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/** The profile rules: three nameplates at most, a wrong code or a refused resend binds nothing, the neighbour-list switch. */
public class RulesTest extends ProfileTest {

    @Test
    public void aFourthNameplateIsRefused() throws Exception {
        drawer(loginHome(), 3);
        click(await(NoNamePlateActivity.class), R.id.btn_addnameplate);
        EditeNameplateActivity plates = await(EditeNameplateActivity.class);
        settle();
        // Three tags from the first page fill the allowed three.
        for (int i = 0; i < 3; i++) {
            checkPlate(plates, 0, i);
        }
        // The first category (运动) has three tags: the fourth comes from the second page.
        checkPlate(plates, 1, 0);
        // The fourth tick is refused with this toast.
        assertEquals("最多只能选择3个铭牌", ShadowToast.getTextOfLatestToast());
        click(plates, R.id.tv_actionbar_right);
        settle();
        // Only the three accepted nameplates are saved; the refused one is not stored.
        assertEquals(3, me.getJSONArray("tagsList").size());
    }

    @Test
    public void aWrongCodeDoesNotBindTheMobile() throws Exception {
        // An e-mail account starts with no mobile, so the phone row leads to binding.
        drawer(loginHome("me@example.com"), 5);
        click(await(SettingsActivity.class), R.id.rl_account_manager);
        click(await(AccountManagerActivity.class), R.id.rl_phone_num);
        Activity input = await(InputBoundPhoneActivity.class);
        type(input, R.id.et_input_phone, "13900001111");
        click(input, R.id.btn_next_step);
        BoundPhoneActivity code = await(BoundPhoneActivity.class);
        // Another user binds the number meanwhile: the refused resend stores no mobile.
        person("13900001111", "小李");
        // The resend is requested after the number became taken.
        click(code, R.id.btn_getverification_code);
        waitUntil(() -> "该手机已经被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The locally kept user info still has an empty mobile, so the refused resend stored
        // nothing on the device.
        assertEquals("", UserPrefs.getUserInfo(code).getEmployee().getMobile());
        focus(code, R.id.et_verification_code);
        // It types a code sure to be wrong: "111111" when the last code sent was "000000", and
        // "000000" otherwise, including when none was sent.
        type(code, R.id.et_verification_code, "000000".equals(server.lastSmsCode("13900001111")) ? "111111" : "000000");
        click(code, R.id.btn_nextstep);
        settle();
        // The server side still holds no mobile for this account.
        assertEquals("", me.getJSONObject("employee").getString("mobile"));
        // A wrong code keeps the user on the code screen.
        assertEquals(BoundPhoneActivity.class, driver.current().getClass());
    }

    @Test
    public void theNeighbourListSwitchHidesMeFromOthers() throws Exception {
        // A second person in community 1 serves as the neighbour who views the list.
        person("13900003333", "邻居");
        loginHome();
        drawer((com.taltato.app.activity.HomeActivity) driver.current(), 5);
        click(await(SettingsActivity.class), R.id.rl_privacy_authority);
        Activity privacy = await(PrivacyAuthorityActivity.class);
        // The switch starts on, so this tap turns it off.
        click(privacy, R.id.cb_showon_neighborlist);
        // Leaving with back and then pausing lets the screen save the switch before the neighbour
        // logs in.
        leave(privacy, R.id.ib_back);
        settle();
        assertFalse(neighbours("13900003333").contains("小明"));
        // The neighbour's switch is the neighbour's own, still on.
        privacy = driver.start(new Intent(RuntimeEnvironment.getApplication(), PrivacyAuthorityActivity.class));
        assertTrue(((CheckBox) privacy.findViewById(R.id.cb_showon_neighborlist)).isChecked());

        // The original account logs back in to turn its switch on again, undoing the first change.
        login(MOBILE);
        drawer((com.taltato.app.activity.HomeActivity) driver.current(), 5);
        click(await(SettingsActivity.class), R.id.rl_privacy_authority);
        privacy = await(PrivacyAuthorityActivity.class);
        click(privacy, R.id.cb_showon_neighborlist);
        leave(privacy, R.id.ib_back);
        settle();
        assertTrue(neighbours("13900003333").contains("小明"));
    }

    /** The texts of the neighbour list that the user of the login name sees. */
    private java.util.List<String> neighbours(String name) throws Exception {
        // Logs the named user in and leaves that user logged in, which later steps rely on.
        login(name);
        driver.start(new Intent(RuntimeEnvironment.getApplication(), MyNeighborActivity.class));
        return AppDriver.texts(settle());
    }
}
