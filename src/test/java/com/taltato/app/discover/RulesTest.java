/*
 * Checks rules the discover screens depend on: search paging ends at the last page, an empty
 * search asks the server nothing, the sign-up button's label follows the task status or booking
 * code, and a full event cannot be joined. Each test changes store rows before opening a screen,
 * so the screen's first request sees the changed state. Paging is read through the search
 * activity's static accessors rather than through its views.
 */
package com.taltato.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.HomeSearchActivity;
import com.taltato.app.activity.TaskdetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the discover screens rest on: paging, an empty search, the sign-up button, a full event. */
public class RulesTest extends DiscoverTest {

    /**
     * Logs in, opens search from the home icon, and settles so that the search screen's first
     * requests are done.
     */
    private HomeSearchActivity openSearch() throws Exception {
        click(loginHome(), R.id.iv_home_search);
        HomeSearchActivity search = await(HomeSearchActivity.class);
        settle();
        return search;
    }

    private static void search(HomeSearchActivity search, String words) {
        EditText input = search.findViewById(R.id.activity_home_search_et);
        input.setText(words);
        // The send editor action starts the search, as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        // Twelve copies named "周末徒步 n" plus the seeded event make 13 matches for the word. At 10
        // per page that is 2 pages.
        copies(1, 12, "周末徒步");
        HomeSearchActivity search = openSearch();
        search(search, "徒步");
        // The first page holds 10 of the 13 results.
        waitUntil(() -> HomeSearchActivity.getActivities(search).size() == 10);
        assertEquals(2, HomeSearchActivity.getPageCount(search));
        search.onLoadMore();
        // The second page adds the remaining 3, giving 13.
        waitUntil(() -> HomeSearchActivity.getActivities(search).size() == 13);
        search.onLoadMore();
        settle();
        // A further load-more at the last page must leave the page at 2 and add nothing.
        assertEquals(2, HomeSearchActivity.getPage(search));
        assertEquals(13, HomeSearchActivity.getActivities(search).size());
    }

    @Test
    public void anEmptySearchAsksNothingAndShowsTheHistory() throws Exception {
        HomeSearchActivity search = openSearch();
        // The word count is taken first, so an empty search that stored a new word would change
        // it.
        int words = server.getStore().table("antistops").size();
        search(search, "");
        settle();
        assertEquals(words, server.getStore().table("antistops").size());
        // The searched word's count must stay at its seeded 12.
        assertEquals(12, server.getStore().find("antistops", "antistopName", "徒步").getIntValue("searchNumber"));
        // The history view stays visible and the results area stays hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_home_search_sv).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.activity_home_rl4).getVisibility());
    }

    private Button signup(EventDateilNewActivity detail) {
        return detail.findViewById(R.id.btn_signup);
    }

    @Test
    public void aRunningTaskOffersToJoin() throws Exception {
        EventDateilNewActivity detail = openDetail(3);
        // Event 3 is a task, so its detail is expected to show the task heading and, while
        // running, the join label.
        assertTrue(shows(detail, "任务详情"));
        assertEquals("参加", signup(detail).getText().toString());
    }

    @Test
    public void aTaskAboutToStartOffersToFollow() throws Exception {
        // Setting taskStatus "2" is expected to make the task about to start, which offers to
        // follow instead of to join.
        server.getStore().find("events", "eventId", 3).put("taskStatus", "2");
        EventDateilNewActivity detail = openDetail(3);
        assertEquals("关注", signup(detail).getText().toString());
        assertTrue(shows(detail, "任务即将开始"));
    }

    @Test
    public void aPhoneBookingOffersToCall() throws Exception {
        // A fatherPublicCode of "4" marks a phone booking, which changes the button to a call.
        server.getStore().find("events", "eventId", 2).put("fatherPublicCode", "4");
        EventDateilNewActivity detail = openDetail(2);
        assertEquals("电话预约", signup(detail).getText().toString());
    }

    @Test
    public void aFullEventCannotBeJoined() throws Exception {
        JSONObject event = server.getStore().find("events", "eventId", 2);
        // A limit of 1 plus the one enrolment below with enrollStatus "2" fills the event: 1 of 1.
        event.put("maxNum", 1);
        JSONObject enroll = new JSONObject();
        enroll.put("enrollId", server.getStore().nextId());
        enroll.put("eventId", 2L);
        enroll.put("userId", 1L);
        enroll.put("enrollStatus", "2");
        server.getStore().table("enrolls").add(enroll);
        EventDateilNewActivity detail = openDetail(2);
        assertTrue(shows(detail, "1/1人"));
        assertFalse(signup(detail).isEnabled());
    }

    @Test
    public void aGrabbingTaskStillOpenOffersToJoinOnItsFullText() throws Exception {
        // A taskStatus of "4" makes the task a grabbing one. Its full-text sign-up must not answer
        // with the event-ended toast.
        server.getStore().find("events", "eventId", 3).put("taskStatus", "4");
        click(openDetail(3), R.id.look_more_detail);
        TaskdetailActivity full = await(TaskdetailActivity.class);
        settle();
        click(full, R.id.btn_sginup);
        assertNotEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }
}
