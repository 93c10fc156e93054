/*
 * Actions on a single status, against records and discusses seeded in the server store. Liking
 * from the feed adds my id to supporters and my nickname to the row's liked-people text. On the
 * detail screen, a comment, a reply to the author's comment and the deletion of my own comment are
 * each checked against the discusses table and the count view. Deleting my own record closes the
 * detail screen and empties records. Reporting someone else's record writes a complaints row with
 * the record id, the chosen cause and me as the reporter.
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.fragment.CourtyardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 44-47: like a status, comment / reply / delete my comment, delete my status, report a status. */
public class StatusTest extends CourtyardTest {

    /**
     * Called again inside each wait, so every check reads the store's current rows.
     */
    private List<JSONObject> table(String name) {
        return server.getStore().table(name);
    }

    @Test
    public void likeStatusFromTheFeed() throws Exception {
        JSONObject me = neighbour("13800000031", "小明", 1);
        JSONObject record = record(neighbour("13800000032", "阿花", 1), "晒太阳");
        CourtyardFragment feed = openCourtyard(logIn(me));
        row(feed, 0).findViewById(R.id.ll_like).performClick();
        // The status is read from the feed's list again on each check.
        waitUntil(() -> CourtyardFragment.getStatuses(feed).get(0).isSupportstatus());
        assertEquals(1, record.getJSONArray("supporters").size());
        assertEquals("1", ((TextView) row(feed, 0).findViewById(R.id.tv_like)).getText().toString());
        assertTrue(((TextView) row(feed, 0).findViewById(R.id.tv_liked_people)).getText().toString().contains("小明"));
    }

    @Test
    public void commentReplyAndDeleteMyComment() throws Exception {
        JSONObject me = neighbour("13800000033", "小明", 1);
        JSONObject hua = neighbour("13800000034", "阿花", 1);
        JSONObject record = record(hua, "晒太阳");
        JSONObject hers = comment(record, hua, "好舒服");
        CourtyadrNewsDetailActivity detail = openStatus(openCourtyard(logIn(me)), 0);
        ListView list = detail.findViewById(R.id.listView);
        // Waiting for the seeded comment to load fixes its position before any new comment is
        // added.
        waitUntil(() -> CourtyadrNewsDetailActivity.getDiscussList(detail).size() == 1);

        type(detail, R.id.et_msg, "羡慕");
        click(detail, R.id.bt_send);
        waitUntil(() -> CourtyadrNewsDetailActivity.getDiscussList(detail).size() == 2);
        // Table index 1: the seeded comment is index 0, and the send added this one after it.
        JSONObject mine = table("discusses").get(1);
        assertEquals("羡慕", mine.getString("discussContent"));

        // Reply: tap her comment (row 1 under the header), then send.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals("回复 阿花", detail.<TextView>findViewById(R.id.et_msg).getHint().toString());
        type(detail, R.id.et_msg, "同去");
        click(detail, R.id.bt_send);
        waitUntil(() -> CourtyadrNewsDetailActivity.getDiscussList(detail).size() == 3);
        JSONObject reply = table("discusses").get(2);
        // A reply stores the replied comment's id as its father and that comment's author as
        // beinUserId.
        assertEquals(hers.getLong("daliyDiscussId"), reply.getLong("fatherDisscussId"));
        assertEquals(hua.getLong("userId"), reply.getLong("beinUserId"));
        assertEquals("3", CourtyadrNewsDetailActivity.getCommentCountView(detail).getText().toString());

        // Delete my comment: long-press it → 删除.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_report).performClick();
        waitUntil(() -> table("discusses").size() == 2);
        // Deleting a comment removes its row from the table; clearing a notice only flags the row.
        assertFalse(table("discusses").contains(mine));
        assertEquals(2, CourtyadrNewsDetailActivity.getDiscussList(detail).size());
        // The count view drops from 3 to 2 along with the list.
        assertEquals("2", CourtyadrNewsDetailActivity.getCommentCountView(detail).getText().toString());
    }

    @Test
    public void deleteMyStatus() throws Exception {
        JSONObject me = neighbour("13800000035", "小明", 1);
        record(me, "我的第一条");
        HomeActivity home = logIn(me);
        CourtyadrNewsDetailActivity detail = openStatus(openCourtyard(home), 0);
        click(detail, R.id.iv_dush);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // The screen closing and the record leaving the table are awaited in one condition.
        waitUntil(() -> detail.isFinishing() && table("records").isEmpty());
    }

    @Test
    public void reportStatus() throws Exception {
        JSONObject me = neighbour("13800000036", "小明", 1);
        JSONObject record = record(neighbour("13800000037", "阿花", 1), "买药加微信");
        CourtyadrNewsDetailActivity detail = openStatus(openCourtyard(logIn(me)), 0);
        click(detail, R.id.iv_more);
        Dialog dialog = CourtyadrNewsDetailActivity.getDialog(detail);
        // The report dialog's option with view id 1 is expected to be stored as the cause "色情广告",
        // checked below.
        dialog.findViewById(1).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> !table("complaints").isEmpty());
        JSONObject complaint = table("complaints").get(0);
        assertEquals(record.getLong("recordId"), complaint.getLong("actionId"));
        assertEquals("色情广告", complaint.getString("complaintCause"));
        assertEquals(me.getLong("userId"), complaint.getLong("userId"));
    }
}
