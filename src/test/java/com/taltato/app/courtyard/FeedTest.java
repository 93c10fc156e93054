package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.fragment.CourtyardFragment;
import com.taltato.app.support.AppDriver;

import org.junit.Test;

/** Job 42: the courtyard tab shows the community's statuses. */
public class FeedTest extends CourtyardTest {

    @Test
    public void courtyardTabShowsTheCommunityFeed() throws Exception {
        JSONObject me = neighbour("13800000011", "小明", 1);
        record(neighbour("13800000012", "阿花", 1), "楼下的猫生小猫了");
        HomeActivity home = logIn(me);
        CourtyardFragment feed = openCourtyard(home);
        assertEquals(1, CourtyardFragment.getStatuses(feed).size());
        View row = row(feed, 0);
        assertEquals("阿花", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(AppDriver.texts(home).toString(), ((TextView) row.findViewById(R.id.tv_content)).getText().toString().contains("楼下的猫生小猫了"));
    }
}
