/*
 * Drives the event detail screen and the screens it opens. Each test logs in through the shared
 * helpers and opens a seeded event by id, then checks both the views and the fake server's store
 * tables. openDetail starts EventDateilNewActivity with the id as a string "eventID" extra and
 * returns once the title is filled in. Because the server answers asynchronously, each tap is
 * followed by a waitUntil poll rather than an immediate assertion. Store rows are added before a
 * screen opens so that its first request sees them, and read back afterwards to check what the app
 * sent.
 */
package com.taltato.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ApplyPeopleActivity;
import com.taltato.app.activity.BusinessEventActivity;
import com.taltato.app.activity.DetailTabActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.TaskdetailActivity;
import com.taltato.app.fragment.CommentFragment;
import com.umeng.socialize.bean.SocializeEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.ApiClient;

/** Jobs 17-24: follow, detail, venue and organiser, calendar, share, comments, people, organiser's events. */
public class DetailJobsTest extends DiscoverTest {

    /**
     * Following from a home row and unfollowing from the detail star both act on the store's
     * eventFocus table. The detail star is expected to start selected because the follow made from
     * the home row is already stored when the detail screen loads.
     */
    @Test
    public void starOnAHomeRowFollowsAndTheDetailStarUnfollows() throws Exception {
        HomeActivity home = loginHome();
        ListView list = home.findViewById(R.id.event_classify_list);
        // The list fills only after a request returns, so reading rows before this wait would find
        // only the headers.
        waitUntil(() -> listShows(list, "佘山周末徒步"));
        int row = list.getHeaderViewsCount(); // 佘山周末徒步, the one event of community 1
        // getView builds a fresh row from the adapter instead of using an on-screen child, so the
        // tap works even if the list has not laid out. It reaches the like listener that the
        // adapter attaches to the row it builds.
        list.getAdapter().getView(row, null, list).findViewById(R.id.ll_like).performClick();
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one focus row for event 1 shows that the tap followed the event once.
        assertEquals(1, server.getStore().table("eventFocus").size());
        assertEquals(1L, server.getStore().table("eventFocus").get(0).getLongValue("eventId"));
        // The id is passed as the string "1", the same form openDetail uses.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDateilNewActivity.class).putExtra("eventID", "1");
        EventDateilNewActivity detail = (EventDateilNewActivity) driver.start(open);
        awaitDetail();
        ImageView star = detail.findViewById(R.id.iv_star);
        // The shadow drawable records the resource id it was created from, which is how the star's
        // state is read without comparing images.
        assertEquals(R.drawable.star_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(detail, R.id.iv_star);
        // The removed store row is polled first, then the icon, since the icon can change only
        // after the server's answer arrives.
        waitUntil(() -> server.getStore().table("eventFocus").isEmpty());
        waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_normal);
    }

    @Test
    public void detailShowsTheEventAndItsFullText() throws Exception {
        // The "0/30人" assertion expects event 1 to be seeded with no sign-ups and a limit of 30.
        EventDateilNewActivity detail = openDetail(1);
        assertTrue(shows(detail, "活动详情"));
        assertTrue(shows(detail, "0/30人"));
        click(detail, R.id.look_more_detail);
        TaskdetailActivity full = await(TaskdetailActivity.class);
        // settle runs pending work so the full-text screen has finished starting before it is
        // checked.
        settle();
        assertNotNull(full);
    }

    @Test
    public void organiserButtonOpensTheDialerWithTheMerchantsNumber() throws Exception {
        EventDateilNewActivity detail = openDetail(1);
        click(detail, R.id.iv_organization);
        // getNextStartedActivity removes the intent it returns, so a second read would see the
        // next started activity instead.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-61230001", dial.getDataString());
        // The test environment has no map app, so tapping the location is expected to end in the
        // toast asking the user to install one.
        click(detail, R.id.iv_positioning_pic);
        assertEquals("请安装地图应用，方便您查找活动地点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderGoesIntoTheCalendarProvider() throws Exception {
        EventDateilNewActivity detail = openDetail(1);
        click(detail, R.id.iv_time_button);
        // The date picker is the latest dialog shown, which is taken to be the one the time button
        // just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_date)).check(1); // 第二场
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The shadow resolver records inserts in call order, so index 0 is the calendar event and
        // index 1 is its reminder.
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals("content://com.android.calendar/events", inserts.get(0).getUri().toString());
        assertEquals("佘山周末徒步", inserts.get(0).getContentValues().getAsString("title"));
        // dtstart must equal the holdTime of templateTimeList entry 1, the same index as the
        // chosen session.
        long holdTime = server.getStore().find("events", "eventId", 1).getJSONArray("templateTimeList").getJSONObject(1).getLongValue("holdTime");
        assertEquals(holdTime, (long) inserts.get(0).getContentValues().getAsLong("dtstart"));
        assertEquals("content://com.android.calendar/reminders", inserts.get(1).getUri().toString());
    }

    @Test
    public void shareSendsTheEventWithItsLinkThroughTheShareService() throws Exception {
        EventDateilNewActivity detail = openDetail(2);
        // Shares are counted beforehand so that any shares posted earlier cannot satisfy the wait.
        int before = detail.shareService.getPostedShares().size();
        click(detail, R.id.ib_pop_menu);
        // The menu is a popup window rather than part of the activity's views, so it is reached
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        waitUntil(() -> detail.shareService.getPostedShares().size() > before);
        SocializeEntity posted = detail.shareService.getPostedShares().get(before);
        // The link is ApiClient.baseUrl followed by the mobile page path and the event id, here 2.
        assertEquals(ApiClient.baseUrl + "mobile/index.jsp?eventId=2", posted.getTargetUrl());
        assertEquals("亲子曲奇烘焙课", posted.getTitle());
    }

    @Test
    public void commentsAreWrittenAndAnswered() throws Exception {
        // The second account exists so that there is a comment by another user to reply to.
        JSONObject other = account("13899990000", "secret123", "阿花", 1);
        EventDateilNewActivity detail = openDetail(1);
        click(detail, R.id.tv_comment_all);
        DetailTabActivity comments = await(DetailTabActivity.class);
        ListView list = comments.findViewById(R.id.lv_comment);
        // The no-data view being shown is how an empty comment list is recognised.
        waitUntil(() -> comments.findViewById(R.id.nodata_view).isShown()); // no comments yet
        type(comments, R.id.et_comment, "要带水吗？");
        click(comments, R.id.tv_send);
        // isShown is also required because the list should replace the empty view once a comment
        // exists.
        waitUntil(() -> listShows(list, "要带水吗？") && list.isShown());
        // Row 0 of eventDiscusses is the comment just sent, and it must carry the logged-in user's
        // id.
        assertEquals(me.getLong("userId"), server.getStore().table("eventDiscusses").get(0).getLong("userId"));
        JSONObject hers = new JSONObject();
        hers.put("discussId", server.getStore().nextId());
        hers.put("eventId", 1L);
        hers.put("userId", other.getLong("userId"));
        // A fatherDisscussId of 0 makes this a top-level comment rather than a reply.
        hers.put("fatherDisscussId", 0L);
        hers.put("discussContent", "几点集合？");
        // The current time makes her comment newer than the one sent earlier.
        hers.put("discussTime", System.currentTimeMillis());
        // The comment is written straight into the store, as if another device had posted it.
        server.getStore().table("eventDiscusses").add(hers);
        ((CommentFragment) comments.getSupportFragmentManager().findFragmentByTag("CommentFragmentTag")).onRefresh();
        waitUntil(() -> listShows(list, "几点集合？"));
        int row = list.getHeaderViewsCount(); // 阿花's comment, above mine
        // Tapping a comment row is expected to switch the input to a reply to that comment.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        type(comments, R.id.et_comment, "八点");
        click(comments, R.id.tv_send);
        waitUntil(() -> listShows(list, "八点"));
        // Index 2 is the third stored comment, after the first comment sent and hers.
        JSONObject reply = server.getStore().table("eventDiscusses").get(2);
        assertEquals(hers.getLongValue("discussId"), reply.getLongValue("fatherDisscussId"));
        // A reply stores both the parent comment's id and, in beinUserId, the id of the user being
        // answered.
        assertEquals(other.getLongValue("userId"), reply.getLongValue("beinUserId"));
    }

    @Test
    public void aPlainCommentIsToldAsACommentNotAReply() throws Exception {
        EventDateilNewActivity detail = openDetail(1);
        click(detail, R.id.tv_comment_all);
        DetailTabActivity comments = await(DetailTabActivity.class);
        waitUntil(() -> comments.findViewById(R.id.nodata_view).isShown());
        type(comments, R.id.et_comment, "要带水吗？");
        click(comments, R.id.tv_send);
        waitUntil(() -> listShows(comments.findViewById(R.id.lv_comment), "要带水吗？"));
        // The toast is read after the row appears, so it is the one the send produced. It must be
        // the plain-comment text, not the reply text.
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void peopleWhoJoinedOrFollowAreListed() throws Exception {
        JSONObject other = account("13899990000", "secret123", "阿花", 1);
        JSONObject focus = new JSONObject();
        focus.put("userId", other.getLong("userId"));
        focus.put("eventId", 1L);
        // A follow row for the other user is seeded before the detail opens, so she should appear
        // in the people list.
        server.getStore().table("eventFocus").add(focus);
        EventDateilNewActivity detail = openDetail(1);
        click(detail, R.id.tv_people_all);
        ApplyPeopleActivity people = await(ApplyPeopleActivity.class);
        waitUntil(() -> shows(people, "阿花"));
        settle();
        // in_pagetload is the loading view; after settle it must be gone, so loading did not get
        // stuck once the people arrived.
        assertEquals(View.GONE, people.findViewById(R.id.in_pagetload).getVisibility());
    }

    @Test
    public void organisersOtherFreeEventsAreListed() throws Exception {
        EventDateilNewActivity detail = openDetail(3);
        click(detail, R.id.business_activities_pay);
        BusinessEventActivity events = await(BusinessEventActivity.class);
        // Event 1 is expected among event 3's organiser's events, so the seed must give both
        // events the same organiser.
        waitUntil(() -> listShows(events.findViewById(R.id.jlv_event_list), "佘山周末徒步"));
    }
}
