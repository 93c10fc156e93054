/*
 * Checks the feed end to end: a record seeded by a neighbour of the same community is the only
 * status in the logged-in user's feed. Its drawn row shows the author's nickname and text. Tapping
 * the row's liked-people label opens a list that holds that single supporter.
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LikedPeopleActivity;
import com.taltato.app.fragment.CourtyardFragment;

import org.junit.Test;

/** Job 42: the courtyard tab shows the community's statuses. */
public class FeedTest extends CourtyardTest {

    @Test
    public void courtyardTabShowsTheCommunityFeed() throws Exception {
        JSONObject me = neighbour("13800000011", "小明", 1);
        JSONObject hua = neighbour("13800000012", "阿花", 1);
        // The author's own id goes into the record's supporters array, so the liked-people screen
        // is expected to list exactly one user: the author.
        record(hua, "楼下的猫生小猫了").getJSONArray("supporters").add(hua.getLong("userId"));
        HomeActivity home = logIn(me);
        CourtyardFragment feed = openCourtyard(home);
        assertEquals(1, CourtyardFragment.getStatuses(feed).size());
        View row = row(feed, 0);
        assertEquals("阿花", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_content)).getText().toString().contains("楼下的猫生小猫了"));

        // Who liked it.
        row.findViewById(R.id.tv_liked_people).performClick();
        waitUntil(() -> driver.current() instanceof LikedPeopleActivity
                && LikedPeopleActivity.getUsers((LikedPeopleActivity) driver.current()).size() == 1);
        assertEquals("阿花", LikedPeopleActivity.getUsers((LikedPeopleActivity) driver.current()).get(0).getNickName());
    }
}
