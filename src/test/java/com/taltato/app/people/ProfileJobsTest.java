/*
 * Drives another user's profile screen through login, screen opening, taps and dialogs, and checks
 * the results in the fake server's store. Each test creates its people fresh, logs one of them in
 * and opens PersonalCenterActivity with the other's user id. The screen loads its data
 * asynchronously, so each test waits on a condition instead of asserting at once. Menu entries
 * open dialogs, which the tests take as the most recently shown dialog. That makes the order of
 * taps matter: each dialog must be fetched right after the tap that opens it.
 */
package com.taltato.app.people;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 51-54: a user's profile, follow / unfollow, remark name, block and report. */
public class ProfileJobsTest extends PeopleTest {

    /** Job 51: a person's profile shows the nickname and about-me tags; a merchant's shows its fan count. */
    @Test
    public void viewProfileOfPersonAndMerchant() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        // The tag is added to the person's JSON before login, so the profile reads it from the
        // store; type "1" marks it as an about-me tag, unlike the "3" of nameplates.
        li.getJSONArray("tagsList").add(new JSONObject().fluentPut("tagsName", "瑜伽").fluentPut("userTagsType", "1"));
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        // The nickname appearing shows the profile has loaded; asserting before that would read an
        // empty view.
        waitUntil(() -> "小李".equals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString()));
        // The about-me tags stand under the name the edit screen gives them.
        waitUntil(() -> ((ViewGroup) profile.findViewById(R.id.base_newtasg)).getChildCount() == 1);
        assertEquals("我的标签", ((TextView) profile.findViewById(R.id.fragement_personal_base_tasg_text)).getText().toString());
        // No merchant is created here: the test expects the store to already hold one under user
        // id 1.
        Activity merchant = open(PersonalCenterActivity.class, "userId", "1");
        waitUntil(() -> "乐途户外".equals(((TextView) merchant.findViewById(R.id.tv_nick_name)).getText().toString()));
        // The count is zero because no one in this test follows the merchant.
        assertEquals("0个关注者", ((TextView) merchant.findViewById(R.id.tv_guanz)).getText().toString());
    }

    /** Job 52: follow from the profile, then unfollow from its menu. */
    @Test
    public void followAndUnfollow() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        click(profile, R.id.ll_follow);
        // follow returns the stored relation between the two users, or null when none exists, so
        // this waits for the server to record the follow.
        waitUntil(() -> follow(me, li) != null);
        // Pending work is let finish so the menu opened next reflects the new follow.
        settle();
        click(profile, R.id.fl_more);
        tapMenu(R.id.tv_qxgz);
        // Unfollowing removes the relation, so the same lookup must turn null.
        waitUntil(() -> follow(me, li) == null);
    }

    /** Job 53: a remark name set from the menu of a followed user's profile replaces the nickname. */
    @Test
    public void setRemarkName() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        // The relation is seeded directly, because the remark entry is only for a followed user.
        follows(me, li);
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        click(profile, R.id.fl_more);
        tapMenu(R.id.tv_memo);
        // The remark entry opens a dialog; it is taken as the latest one shown, so no other dialog
        // may appear in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_remark_name)).setText("李同学");
        dialog.findViewById(R.id.tv_done).performClick();
        // The remark is stored on the follow relation under the field name nameReamrk, spelled as
        // the store has it.
        waitUntil(() -> "李同学".equals(follow(me, li).getString("nameReamrk")));
        waitUntil(() -> "李同学".equals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString()));
    }

    /** Job 54: block a user from the profile menu; report another with a reason. */
    @Test
    public void blockAndReport() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        JSONObject wang = person("13800000003", "小王");
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        click(profile, R.id.fl_more);
        tapMenu(R.id.tv_lh);
        // The same menu entry opens a choice dialog for both blocking and reporting; the row
        // tapped before done picks the path.
        Dialog block = ShadowDialog.getLatestDialog();
        block.findViewById(R.id.ll_defriend).performClick();
        block.findViewById(R.id.done).performClick();
        waitUntil(() -> server.getStore().blacklisted(me.getLong("userId"), li.getLong("userId")));

        // A third user is used for the report, so the first user's blacklist row does not satisfy
        // the wait below.
        Activity other = open(PersonalCenterActivity.class, "userId", wang.getString("userId"));
        click(other, R.id.fl_more);
        tapMenu(R.id.tv_lh);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.ll_complain).performClick();
        choice.findViewById(R.id.done).performClick();
        // Done on the complaint choice opens a further dialog listing the reasons.
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.lv_complain);
        // A reason ticked and then unticked is not sent.
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(0, null, list).performClick();
        // Row 0 is ticked twice and so ends unticked, which leaves row 1 as the only reason sent.
        list.getAdapter().getView(1, null, list).performClick();
        reasons.findViewById(R.id.done).performClick();
        // The report is also stored as a blacklist row, keyed by the reported user in
        // beFullUserId.
        waitUntil(() -> server.getStore().find("blacklist", "beFullUserId", wang.getLong("userId")) != null);
        // pullCase holds the text of the single ticked reason, row 1 of the list.
        assertEquals("色情广告", server.getStore().find("blacklist", "beFullUserId", wang.getLong("userId")).getString("pullCase"));
    }

    /** Job 54: the menu of a user already blocked offers removal from the blacklist, not blocking. */
    @Test
    public void blockedUsersMenuOffersOnlyRemoval() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        // The blocked state is seeded straight into the blacklist table, with the blocker in
        // userId and the blocked user in beFullUserId.
        server.getStore().table("blacklist").add(new JSONObject().fluentPut("userId", me.getLong("userId"))
                .fluentPut("beFullUserId", li.getLong("userId")));
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        // The test waits for the profile to load so the menu is built knowing the block.
        waitUntil(() -> "小李".equals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString()));
        click(profile, R.id.fl_more);
        // This menu is a PopupWindow, not a Dialog, so it is read from the application's shadow
        // rather than from ShadowDialog.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_movebacklist).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_lh).getVisibility());
    }
}
