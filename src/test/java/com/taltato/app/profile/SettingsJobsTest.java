/*
 * Drives the Settings screens reached from drawer row 5: privacy switches, notification
 * preferences and cache clearing, feedback, the update check and the about pages. Each test logs
 * in with loginHome, taps through, and checks a server field in me, a stored preference, a toast,
 * a dialog or a started intent. Screens reached from the about page are finished one by one to
 * return to it.
 */
package com.taltato.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.AboutTaltaToActivity;
import com.taltato.app.activity.BusinessTeamworkActivity;
import com.taltato.app.activity.FeedBackAdviceActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.JoinUsActivity;
import com.taltato.app.activity.MessageHintActivity;
import com.taltato.app.activity.NewUserHelpActivity;
import com.taltato.app.activity.PrivacyAuthorityActivity;
import com.taltato.app.activity.RecruitDetailActivity;
import com.taltato.app.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 79-83: privacy, notifications and cache, feedback, the update check and the about pages. */
public class SettingsJobsTest extends ProfileTest {

    /**
     * Logs in a fresh account and opens Settings through drawer row 5.
     */
    private SettingsActivity settings() throws Exception {
        drawer(loginHome(), 5);
        return await(SettingsActivity.class);
    }

    @Test
    public void privacySettings() throws Exception {
        click(settings(), R.id.rl_privacy_authority);
        Activity privacy = await(PrivacyAuthorityActivity.class);
        // The switches start from the account's own settings, all on.
        click(privacy, R.id.cb_allow_look_dynamic);
        assertFalse(((CheckBox) privacy.findViewById(R.id.cb_allow_look_dynamic)).isChecked());
        assertTrue(((CheckBox) privacy.findViewById(R.id.cb_allow_invent)).isChecked());
        // Leaving and pausing the screen is what sends the switches to the server.
        leave(privacy, R.id.ib_back);
        settle();
        // Only the field behind the unticked switch, recordRestrict, turns false; the other two
        // stay true.
        assertFalse(me.getJSONObject("employee").getBooleanValue("recordRestrict"));
        assertTrue(me.getJSONObject("employee").getBooleanValue("acceptStrangerInvite"));
        assertTrue(me.getJSONObject("employee").getBooleanValue("eventRestrict"));
    }

    @Test
    public void notificationPreferencesAndClearCache() throws Exception {
        SettingsActivity settings = settings();
        click(settings, R.id.rl_message_setting);
        Activity hints = await(MessageHintActivity.class);
        click(hints, R.id.cb_voice_set);
        // The voice switch is stored locally under "ringtone"; it reads true when absent, so false
        // proves the tap was saved.
        assertFalse(prefs(hints).getBoolean("ringtone", true));
        click(hints, R.id.ib_back);
        click(settings, R.id.btn_clears_cache);
        // Clearing asks for confirmation first; btn_right confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The default shared preferences, where the notification screen keeps its switches.
     */
    private static android.content.SharedPreferences prefs(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void sendFeedback() throws Exception {
        HomeActivity home = loginHome();
        home.findViewById(R.id.version_id).performClick();
        Activity feedback = await(FeedBackAdviceActivity.class);
        // A feedback type is chosen before the text is typed and sent.
        click(feedback, R.id.ll_radiobutton2);
        type(feedback, R.id.adivce_content, "希望多些亲子活动");
        click(feedback, R.id.submit_adivce);
        settle();
        // The feedback table is expected to hold only this one row.
        JSONObject row = server.getStore().table("feedbacks").get(0);
        assertEquals("希望多些亲子活动", row.getString("feedbackContent"));
    }

    @Test
    public void checkForAnUpdate() throws Exception {
        click(settings(), R.id.rl_about_taltato);
        click(await(AboutTaltaToActivity.class), R.id.rl1);
        settle();
        // The update check answers with a dialog that must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutPages() throws Exception {
        click(settings(), R.id.rl_about_taltato);
        AboutTaltaToActivity about = await(AboutTaltaToActivity.class);
        click(about, R.id.rl2);
        WebView help = (WebView) await(NewUserHelpActivity.class).findViewById(R.id.tv_statement);
        // The help page is a bundled asset loaded into a WebView; the shadow records the last URL
        // loaded.
        assertEquals("file:///android_asset/new_user_help.html", shadowOf(help).getLastLoadedUrl());
        // Closes the help screen so the join-us screen opens from the about page.
        driver.current().finish();
        click(about, R.id.rl4);
        click(await(JoinUsActivity.class), R.id.rl1);
        await(RecruitDetailActivity.class);
        // Two finishes close the recruit detail and then the join-us screen.
        driver.current().finish();
        driver.current().finish();
        click(about, R.id.rl5);
        BusinessTeamworkActivity business = await(BusinessTeamworkActivity.class);
        click(business, R.id.tv_tel);
        // Robolectric records a started activity instead of launching it, so the dial intent is
        // read back and its tel URI checked.
        Intent dial = shadowOf(business).getNextStartedActivity();
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }
}
