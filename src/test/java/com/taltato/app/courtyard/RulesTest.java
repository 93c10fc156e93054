/*
 * Checks three courtyard rules. Liking the same row twice adds and then removes my id in the
 * record's supporters, and the row's label goes from "1" back to "赞". A record seeded in community
 * 1 reaches a community-1 user's feed but not a community-3 user's; both users log in one after
 * the other in the same test. A post sent while the base URL points at an unreachable port stays
 * in the feed marked failed, and its resend button delivers it once the URL is restored.
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.PostNew;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.CourtyardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiClient;

/** The courtyard's rules: likes toggle, the feed is per community, a failed post can be sent again. */
public class RulesTest extends CourtyardTest {

    @Test
    public void likeTogglesAndItsCountFollows() throws Exception {
        JSONObject me = neighbour("13800000071", "小明", 1);
        JSONObject record = record(neighbour("13800000072", "阿花", 1), "晒太阳");
        CourtyardFragment feed = openCourtyard(logIn(me));
        // The Status object is kept and waited on directly: the like is expected to change its
        // flag in place.
        Status status = CourtyardFragment.getStatuses(feed).get(0);

        // row() builds a new view on each call, so the label is read from a fresh row after each
        // toggle.
        row(feed, 0).findViewById(R.id.ll_like).performClick();
        waitUntil(status::isSupportstatus);
        assertEquals(1, record.getJSONArray("supporters").size());
        assertEquals("1", ((TextView) row(feed, 0).findViewById(R.id.tv_like)).getText().toString());

        row(feed, 0).findViewById(R.id.ll_like).performClick();
        waitUntil(() -> !status.isSupportstatus());
        assertEquals(0, record.getJSONArray("supporters").size());
        assertEquals("赞", ((TextView) row(feed, 0).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void postShowsToNeighboursOfTheSameCommunityOnly() throws Exception {
        record(neighbour("13800000073", "阿花", 1), "人民广场的鸽子");
        JSONObject sameCommunity = neighbour("13800000074", "小明", 1);
        JSONObject otherCommunity = neighbour("13800000075", "小李", 3);

        CourtyardFragment feed = openCourtyard(logIn(sameCommunity));
        assertEquals(1, CourtyardFragment.getStatuses(feed).size());
        assertEquals("人民广场的鸽子", CourtyardFragment.getStatuses(feed).get(0).getContent());

        // A second login in the same test; openCourtyard looks the fragment up by tag again, so
        // the feed checked is the second user's.
        feed = openCourtyard(logIn(otherCommunity));
        assertTrue(CourtyardFragment.getStatuses(feed).isEmpty());
    }

    @Test
    public void failedPostCanBeSentAgain() throws Exception {
        gallery(picture("gallery/IMG_2.jpg", 640, 480));
        HomeActivity home = logIn(neighbour("13800000076", "小明", 1));
        CourtyardFragment feed = openCourtyard(home);
        touch(home.findViewById(R.id.iv_post));
        waitUntil(() -> driver.current() instanceof PostNew);
        PostNew post = (PostNew) driver.current();
        focus(post, R.id.et_post).setText("断网了吗");
        pickFromGallery(post);

        // The network is down while the post is sent: the feed marks it failed.
        String backend = ApiClient.baseUrl;
        // baseUrl is a static field. Port 1 on loopback makes the send fail to connect, and the
        // saved value restores it afterwards.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        click(post, R.id.bt_send);
        // Post state "1" is what marks the status as failed in the feed, and nothing may reach the
        // server's records table.
        waitUntil(() -> !CourtyardFragment.getStatuses(feed).isEmpty() && "1".equals(CourtyardFragment.getStatuses(feed).get(0).getPostState()));
        View button = row(feed, 0).findViewById(R.id.tv_post_new_status);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(server.getStore().table("records").isEmpty());

        // Back online: 重发.
        ApiClient.baseUrl = backend;
        // Resend asks for confirmation; the dialog's right button confirms it.
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.getStore().table("records").size() == 1);
        assertEquals("断网了吗", server.getStore().table("records").get(0).getString("content"));
        waitUntil(() -> CourtyardFragment.getStatuses(feed).get(0).getRecordId() != null);
    }
}
