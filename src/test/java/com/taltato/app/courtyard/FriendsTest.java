/*
 * Drives the dynamics entry of the contacts screen against rows seeded on the server. The first
 * test seeds three records: one by a stranger in my community, one by a followed neighbour in
 * another community, and one of my own. So the list has to follow the follows table, not the
 * community. Its new-comments bar then opens my own commented record. The second test seeds 100
 * comments on my record, fires the comment broadcast twice and expects the counter to read "99+".
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ContactsActivity;
import com.taltato.app.activity.ContactsDynamicActivity;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Status;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 50: the statuses of the people I follow, and the new-comments bar that opens my status. */
public class FriendsTest extends CourtyardTest {

    @Test
    public void readFriendsStatuses() throws Exception {
        JSONObject me = neighbour("13800000051", "小明", 1);
        JSONObject hua = neighbour("13800000052", "阿花", 3);
        record(neighbour("13800000053", "路人", 1), "不认识的人");
        record(hua, "静安寺的银杏黄了");
        JSONObject mine = record(me, "我的动态");
        comment(mine, hua, "好看");
        // This follows row is the only link between me (community 1) and the followed neighbour
        // (community 3): userId is the follower, beFocusedUserId the one followed.
        JSONObject follow = new JSONObject();
        follow.put("relationshipId", server.getStore().nextId());
        follow.put("userId", me.getLong("userId"));
        follow.put("beFocusedUserId", hua.getLong("userId"));
        server.getStore().table("follows").add(follow);
        logIn(me);

        // Started directly with an explicit intent after login, not reached through the home
        // screen's tabs.
        Activity contacts = driver.start(new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class));
        contacts.findViewById(R.id.rl_contacts_dynamic).performClick();
        waitUntil(() -> driver.current() instanceof ContactsDynamicActivity
                && ContactsDynamicActivity.getAdapter((ContactsDynamicActivity) driver.current()) != null);
        Activity dynamics = driver.current();
        // Only the followed neighbour's record is expected here: the stranger shares my community
        // but is not followed, and my own record is left out.
        List<Status> statuses = ContactsDynamicActivity.getStatusList((ContactsDynamicActivity) dynamics);
        assertEquals(1, statuses.size());
        assertEquals("静安寺的银杏黄了", statuses.get(0).getContent());

        click(dynamics, R.id.rl_new_comments);
        waitUntil(() -> driver.current() instanceof CourtyadrNewsDetailActivity
                && CourtyadrNewsDetailActivity.getRecord((CourtyadrNewsDetailActivity) driver.current()) != null);
        assertEquals("我的动态", CourtyadrNewsDetailActivity.getRecord((CourtyadrNewsDetailActivity) driver.current()).getContent());
    }

    @Test
    public void newCommentsPastNinetyNineStayAtNinetyNinePlus() throws Exception {
        JSONObject me = neighbour("13800000054", "小明", 1);
        JSONObject hua = neighbour("13800000055", "阿花", 1);
        JSONObject mine = record(me, "我的动态");
        // One hundred comments by the same neighbour, one more than the 99 the counter can show in
        // full.
        for (int i = 0; i < 100; i++) {
            comment(mine, hua, "好看" + i);
        }
        logIn(me);
        Activity contacts = driver.start(new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class));
        contacts.findViewById(R.id.rl_contacts_dynamic).performClick();
        waitUntil(() -> driver.current() instanceof ContactsDynamicActivity
                && ContactsDynamicActivity.getAdapter((ContactsDynamicActivity) driver.current()) != null);
        ContactsDynamicActivity dynamics = (ContactsDynamicActivity) driver.current();
        // Two comment broadcasts are sent, each allowed to settle before the next. The label is
        // then expected to stay at "99+" instead of showing a larger number.
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("com.taltato.app.dynamic.comment"), null);
            settle();
        }
        assertEquals("99+", ContactsDynamicActivity.getDynamicNum(dynamics));
    }
}
