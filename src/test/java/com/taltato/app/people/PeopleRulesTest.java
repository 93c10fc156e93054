/*
 * Robolectric tests of rules between users: a block removes a friend from my lists, a remark needs
 * a follow first, and following back makes both users friends. Each test seeds follows and blocks
 * in the fake server's store and logs in. It then checks both what the screens show and what the
 * store holds.
 */
package com.taltato.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.AttentionFansActivity;
import com.taltato.app.activity.ContactsActivity;
import com.taltato.app.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of blocks, remarks and friends. */
public class PeopleRulesTest extends PeopleTest {

    /** A user I blocked is neither among my friends nor among the users I follow. */
    @Test
    public void blockedUserDropsOutOfMyLists() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        JSONObject wang = person("13800000003", "王五");
        follows(me, li);
        follows(li, me);
        follows(me, wang);
        // 小李 follows back, so without the block he would count as a friend; the block must drop
        // him from friends and from following, leaving only 王五.
        blocks(me, li);
        login(me);
        Activity contacts = open(ContactsActivity.class);
        waitUntil(() -> "好友(0)".equals(((TextView) contacts.findViewById(R.id.tv_contacts_friends_count)).getText().toString()));
        click(contacts, R.id.ll_contacts_focus);
        waitUntil(() -> driver.current() instanceof AttentionFansActivity
                && AttentionFansActivity.getAdapter((AttentionFansActivity) driver.current()).getCount() == 1);
        assertEquals("王五", AttentionFansActivity.getAdapter((AttentionFansActivity) driver.current()).getUserList().get(0).getNickName());
    }

    /** Without a follow the remark menu item only says so: no dialog, no remark. */
    @Test
    public void remarkNeedsAFollowFirst() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        // The latest dialog is taken before the tap, so the later equality proves that no new
        // dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        click(profile, R.id.fl_more);
        tapMenu(R.id.tv_memo);
        // No wait is needed: the toast is expected right after the menu tap, and tapMenu idles the
        // main looper.
        assertEquals("没有关注", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // No follow row appears in the store either.
        assertNull(follow(me, li));
    }

    /** Following back a user who follows me makes us friends on both sides. */
    @Test
    public void followingBackMakesAFriend() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        // Only 小李 follows me, so following him back from his profile completes a mutual pair.
        follows(li, me);
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        click(profile, R.id.ll_follow);
        waitUntil(() -> follow(me, li) != null);
        // Relationship 2 is checked from both users' views, after the follow row has reached the
        // store.
        assertEquals(2, server.getStore().userView(li, me).getIntValue("relationship"));
        assertEquals(2, server.getStore().userView(me, li).getIntValue("relationship"));
        Activity contacts = open(ContactsActivity.class);
        waitUntil(() -> "好友(1)".equals(((TextView) contacts.findViewById(R.id.tv_contacts_friends_count)).getText().toString()));
        assertEquals("小李", ContactsActivity.getAdapter((ContactsActivity) contacts).getUserList().get(0).getNickName());
    }
}
