/*
 * Drives the user's own profile screens from home and the drawer: detail editing, signature,
 * nameplates and the collection. Each test logs in with loginHome, which sets me, then works
 * through activities and dialogs and checks me, where the fake server keeps the saved values.
 * Drawer row 3 opens the no-nameplate screen until a nameplate exists, and the nameplate screen
 * after that. addNameplate builds on this and serves two tests.
 */
package com.taltato.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.activity.EditeSignatureActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.NameplateActivity;
import com.taltato.app.activity.NoNamePlateActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.support.AppDriver;
import android.wheel.module.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 69-72: my profile, signature, nameplates and collection, from the drawer. */
public class ProfileJobsTest extends ProfileTest {

    @Test
    public void editMyProfile() throws Exception {
        HomeActivity home = loginHome();
        // A nameplate is added first so that, after the tags are edited, the test can check it was
        // not turned into an about-me tag.
        addNameplate(home);
        home.findViewById(R.id.imageView).performClick();
        click(await(PersonalCenterActivity.class), R.id.btn_edit_info);
        PersonalDetailEditActivity edit = await(PersonalDetailEditActivity.class);
        settle();
        // About me: 瑜伽; interests: 摄影 from the grid and the custom tag 桌游.
        click(edit, R.id.iv_edit_about_me);
        EditTagsActivity about = await(EditTagsActivity.class);
        settle();
        ((BaseAdapter) EditTagsActivity.getAdapters(about).get(0)).getView(2, null, new FrameLayout(about)).findViewById(R.id.cb_check).performClick();
        click(about, R.id.tv_actionbar_right);
        // Robolectric does not deliver activity results by itself, so the tag screen's result is
        // handed to the edit screen by hand.
        shadowOf(edit).receiveResult(about.getIntent(), shadowOf(about).getResultCode(), shadowOf(about).getResultIntent());
        click(edit, R.id.tv_like);
        settle();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // Grid item 3 is ticked as the interest taken from the grid.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.love_icon).performClick();
        // This button opens a second dialog for a custom interest on top of the grid dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_onclick).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((TextView) custom.findViewById(R.id.et_interest)).setText("桌游");
        custom.findViewById(R.id.btn_ties).performClick();
        // Done closes the custom dialog; after settling, the grid dialog is the latest again and
        // its own done follows.
        custom.findViewById(R.id.done).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // This tap turns the birthday off for others, which birthIsOpen false confirms below.
        click(edit, R.id.iv_birthday);
        click(edit, R.id.tv_hometown);
        Dialog regions = ShadowDialog.getLatestDialog();
        settle();
        ((WheelView) regions.findViewById(R.id.qu)).setCurrentItem(1);
        regions.findViewById(R.id.done).performClick();
        type(edit, R.id.te_intro, "喜欢徒步");
        click(edit, R.id.tv_edit_data_save);
        settle();
        JSONObject employee = me.getJSONObject("employee");
        assertFalse(employee.getBooleanValue("birthIsOpen"));
        assertEquals("喜欢徒步", employee.getString("intro"));
        assertEquals("北京市 东城区", employee.getString("homeTown"));
        // Reopened, each tag is back where it was saved, and the nameplate is still a nameplate.
        click(await(PersonalCenterActivity.class), R.id.btn_edit_info);
        edit = await(PersonalDetailEditActivity.class);
        settle();
        // Interests are shown joined by "、", the grid choice before the custom one.
        assertEquals("摄影、桌游", ((TextView) edit.findViewById(R.id.tv_like)).getText().toString());
        assertEquals(1, PersonalDetailEditActivity.getAboutTags(edit).size());
        assertEquals("瑜伽", PersonalDetailEditActivity.getAboutTags(edit).get(0).getTagsName());
        // Because a nameplate exists, drawer row 3 now opens NameplateActivity, not the
        // empty-state screen.
        drawer(home, 3);
        await(NameplateActivity.class);
    }

    @Test
    public void editMySignature() throws Exception {
        HomeActivity home = loginHome();
        home.findViewById(R.id.ll).performClick();
        EditeSignatureActivity signature = await(EditeSignatureActivity.class);
        // Longer than 30 characters: the field keeps it whole.
        String sign = "周末一起爬山，看日出，走古道，再去湖边露营，晚上围着篝火聊天唱歌";
        type(signature, R.id.et_signature, sign);
        click(signature, R.id.btn_submint);
        settle();
        // The whole text, over 30 characters, is stored unshortened.
        assertEquals(sign, me.getString("userSign"));
    }

    @Test
    public void manageMyNameplates() throws Exception {
        HomeActivity home = loginHome();
        addNameplate(home);
        // A nameplate is kept in the same tagsList as other tags; type "3" is what marks it.
        assertEquals("跑步", me.getJSONArray("tagsList").getJSONObject(0).getString("tagsName"));
        assertEquals("3", me.getJSONArray("tagsList").getJSONObject(0).getString("userTagsType"));
    }

    /** Adds the first tag offered, 跑步, as a nameplate from the drawer. */
    private void addNameplate(HomeActivity home) throws Exception {
        // A fresh account has no nameplate, so row 3 opens the empty-state screen with its add
        // button.
        drawer(home, 3);
        click(await(NoNamePlateActivity.class), R.id.btn_addnameplate);
        EditeNameplateActivity plates = await(EditeNameplateActivity.class);
        settle();
        // Ticks the first tag on the first category page.
        checkPlate(plates, 0, 0);
        click(plates, R.id.tv_actionbar_right);
        settle();
    }

    @Test
    public void myCollection() throws Exception {
        HomeActivity home = loginHome();
        // The collection entry is written straight into the eventFocus table; event 1 is expected
        // to exist in the store under the title checked below.
        JSONObject focus = new JSONObject();
        focus.put("userId", me.getLong("userId"));
        focus.put("focusId", server.getStore().nextId());
        focus.put("eventId", 1L);
        focus.put("createTime", System.currentTimeMillis());
        server.getStore().table("eventFocus").add(focus);
        // Drawer row 4 opens the collection.
        Activity collection = drawer(home, 4);
        settle();
        // The assertion message is the full list of texts on screen, which shows what appeared
        // instead when it fails.
        assertTrue(AppDriver.texts(collection).toString(), AppDriver.texts(collection).contains("佘山周末徒步"));
    }
}
