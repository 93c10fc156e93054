/*
 * Robolectric tests of a user's own content screens. Each test seeds rows in the fake server's
 * store through the PeopleTest helpers, logs in and opens a screen. It then polls with waitUntil
 * until driver.current() and its views reach the expected state. Results are checked both on
 * screen and in the store, so every step waits for the server's answer before the next tap.
 */
package com.taltato.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.entity.Status;
import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.activity.PersonalCenterAlbemActivity;
import com.taltato.app.activity.PersonalCenterEventActivity;
import com.taltato.app.activity.PersonalCenterNewsActivity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 56-58: a user's events (hiding mine), album (like, delete) and statuses. */
public class ContentJobsTest extends PeopleTest {

    /** Job 56: my profile's events list shows my event; a long press hides it from others. */
    @Test
    public void browseMyEventsAndHideOne() throws Exception {
        JSONObject me = person("13800000001", "小明");
        // The returned order is the same object added to the enrolls table, which lets the last
        // wait watch its isHidden flag for the server's change.
        JSONObject order = enrolled(me, 1);
        login(me);
        Activity profile = open(PersonalCenterActivity.class);
        click(profile, R.id.rb_activity);
        // Both checks are needed: the tab starts a new activity, and its list fills only after the
        // server returns event 1, titled 佘山周末徒步.
        waitUntil(() -> driver.current() instanceof PersonalCenterEventActivity && shown(driver.current()).contains("佘山周末徒步"));
        ListView list = driver.current().findViewById(R.id.lv_activity);
        // The long-click listener is called directly with a null view; position and id are both 2.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        // Confirms the dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(() -> order.getBooleanValue("isHidden"));
    }

    /** Job 57: my album opens a photo; I like it, share it, then delete it. */
    @Test
    public void albumLikeShareAndDelete() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject record = record(me, "周末爬山");
        login(me);
        Activity profile = open(PersonalCenterActivity.class);
        click(profile, R.id.rb_album);
        // One record with one photo was seeded, so the grid is ready when its adapter holds
        // exactly one item.
        waitUntil(() -> driver.current() instanceof PersonalCenterAlbemActivity
                && ((GridView) driver.current().findViewById(R.id.gv_album)).getAdapter().getCount() == 1);
        GridView grid = driver.current().findViewById(R.id.gv_album);
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> driver.current() instanceof AlbumDetailActivity);
        Activity detail = driver.current();
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.tv_numerator)).getText().toString());
        click(detail, R.id.iv_like);
        waitUntil(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.tv_like)).getText().toString()));
        // Liking stores my userId in the record's supporters array, which record() created empty.
        assertTrue(record.getJSONArray("supporters").contains(me.getLong("userId")));
        UMSocialService shares = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Counting the posted shares first makes get(shared) the share posted by this tap,
        // whatever was posted before.
        int shared = shares.getPostedShares().size();
        click(detail, R.id.iv_more);
        tapMenu(R.id.tv_send);
        assertEquals("周末爬山", shares.getPostedShares().get(shared).getContent());
        click(detail, R.id.iv_more);
        tapMenu(R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // Deleting finishes the detail screen; only then is the record's absence from the store
        // checked.
        waitUntil(detail::isFinishing);
        assertNull(server.getStore().find("records", "recordId", record.getLong("recordId")));
    }

    /** Job 58: another user's latest status on the profile opens the list of their statuses. */
    @Test
    public void browseStatuses() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        // Backdating the first record by 60000 ms, one minute, makes the second one the newest.
        record(li, "第一条动态").put("createTime", System.currentTimeMillis() - 60000);
        record(li, "最新的动态");
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        waitUntil(() -> shown(profile).contains("最新的动态"));
        click(profile, R.id.rl_personal_dynamic);
        waitUntil(() -> driver.current() instanceof PersonalCenterNewsActivity
                && PersonalCenterNewsActivity.getStatuses((PersonalCenterNewsActivity) driver.current()).size() == 2);
        // The statuses are expected newest first, so index 0 holds 最新的动态 and not the backdated
        // one.
        Status first = (Status) PersonalCenterNewsActivity.getStatuses((PersonalCenterNewsActivity) driver.current()).get(0);
        assertEquals("最新的动态", first.getContent());
    }
}
