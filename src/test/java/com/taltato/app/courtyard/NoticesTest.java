/*
 * Follows the notices about my posts, from the feed header to the message screen. Two discusses
 * rows are seeded on my record: a text comment and a row with flag "0" and empty text, which shows
 * as a like. The header badge counts both. Opening the screen is expected to leave no unread
 * notice on the server. One notice is then removed by long-press and the rest by the clean button,
 * each confirmed in a dialog and marked cleared on the server. A refreshed feed hides the badge,
 * and one comment broadcast makes it read "1".
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.fragment.CourtyardFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 48: the replies and likes on my posts, from the feed's "my news" icon; delete one, then all. */
public class NoticesTest extends CourtyardTest {

    @Test
    public void readAndDeleteRepliesAndLikesOnMyPosts() throws Exception {
        JSONObject me = neighbour("13800000041", "小明", 1);
        JSONObject hua = neighbour("13800000042", "阿花", 1);
        JSONObject record = record(me, "新家布置好了");
        comment(record, hua, "真漂亮");
        // discussFlag "0" makes this row a like notice rather than a comment, hence the empty
        // text.
        comment(record, hua, "").put("discussFlag", "0");
        CourtyardFragment feed = openCourtyard(logIn(me));
        TextView badge = CourtyardFragment.getHeaderView(feed).findViewById(R.id.news_content);
        assertEquals("2", badge.getText().toString());

        CourtyardFragment.getHeaderView(feed).findViewById(R.id.iv_my_news).performClick();
        waitUntil(() -> driver.current() instanceof CourtyardMessageActivity
                && CourtyardMessageActivity.getDiscussList((CourtyardMessageActivity) driver.current()).size() == 2);
        Activity notices = driver.current();
        // Opening the list is expected to mark every notice about me as read; the assertion
        // message prints whatever remains.
        assertTrue(String.valueOf(server.getStore().noticesAbout(me.getLong("userId"))), server.getStore().noticesAbout(me.getLong("userId")).isEmpty());
        ListView list = notices.findViewById(R.id.lv_courtyard_message);
        // Row 1 holds the text comment and row 0 the like, the reverse of the order they were
        // seeded in.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("真漂亮", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        ImageView likeIcon = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_messg_surport);
        assertEquals(View.VISIBLE, likeIcon.getVisibility());
        assertNotNull(likeIcon.getDrawable());

        // Long-press the like notice → 确定.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // List row 0 is the second seeded discusses row, so the long-press delete is expected to
        // set cleared on table index 1 rather than remove the row.
        waitUntil(() -> server.getStore().table("discusses").get(1).getBooleanValue("cleared"));
        assertEquals(1, CourtyardMessageActivity.getDiscussList((CourtyardMessageActivity) notices).size());

        click(notices, R.id.tv_clean);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Clearing all then flags the remaining row, table index 0, and empties the screen's list.
        waitUntil(() -> server.getStore().table("discusses").get(0).getBooleanValue("cleared"));
        assertEquals(0, CourtyardMessageActivity.getDiscussList((CourtyardMessageActivity) notices).size());

        // Back on the refreshed feed with no unread notices, a new comment shows 1 on the badge.
        notices.finish();
        // onRefresh is called on the fragment directly. With no unread notice left, the badge must
        // be GONE before the broadcast is sent.
        feed.onRefresh();
        waitUntil(() -> badge.getVisibility() == View.GONE);
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("com.taltato.app.dynamic.comment"), null);
        settle();
        assertEquals("1", badge.getText().toString());
    }
}
