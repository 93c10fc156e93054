/*
 * Tests the home page and the lists reached from it: the featured slots and event list, the task
 * list's filter dialog, the community list, the category grid and search. Each test may first
 * reshape the store (copying a task into community 1, changing a status or privacy flag), then
 * logs in and polls with waitUntil until the asynchronous answers reach the views. Rows are tapped
 * through views the adapter builds, with the header count added by tapRow, so the taps do not
 * depend on layout. Results that are also kept locally, such as search history, are read straight
 * from the app's SQLite database.
 */
package com.taltato.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventListActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.HomeSearchActivity;
import com.taltato.app.db.helper.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12-16: the home page, the task list and its filter, my community, categories, search. */
public class HomeJobsTest extends DiscoverTest {

    /** Taps row n (after the headers) of a list. */
    static void tapRow(ListView list, int n) {
        // Headers come first in the adapter, so n counts data rows only; n = 0 with one header
        // taps adapter position 1.
        int row = list.getHeaderViewsCount() + n;
        // The same value is passed as both position and id, which is all the item listener is
        // expected to read.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void homePageShowsBannersPicksFeaturedAndTheListAndOpensAnEvent() throws Exception {
        HomeActivity home = loginHome();
        ListView rows = home.findViewById(R.id.event_classify_list);
        waitUntil(() -> listShows(rows, "佘山周末徒步"));
        assertEquals("佘山周末徒步", ((TextView) home.findViewById(R.id.event1_name)).getText().toString());
        assertEquals("周末烘焙时光", ((TextView) home.findViewById(R.id.event4_name)).getText().toString());
        // A task of another community must be filtered out of this user's home list.
        assertTrue(!listShows(rows, "外滩摄影打卡任务")); // of another community
        tapRow(rows, 0);
        EventDateilNewActivity detail = awaitDetail();
        assertEquals("佘山周末徒步", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aTaskRowShownInAnEventRowsViewKeepsItsTypeLabel() throws Exception {
        // Copying event 3 gives a task. Moving the copy into community 1 puts it on this user's
        // home list next to events.
        long task = copies(3, 1, "社区摄影任务");
        server.getStore().find("events", "eventId", task).put("communityId", 1);
        HomeActivity home = loginHome();
        ListView rows = home.findViewById(R.id.event_classify_list);
        waitUntil(() -> listShows(rows, "社区摄影任务 1") && listShows(rows, "佘山周末徒步"));
        int event = -1, taskRow = -1;
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            TextView title = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_list_activities_title);
            // Rows without a title view, such as section rows, get an empty name so they match
            // neither search.
            String name = title == null ? "" : title.getText().toString();
            event = name.equals("佘山周末徒步") ? i : event;
            taskRow = name.equals("社区摄影任务 1") ? i : taskRow;
        }
        // Passing the event row's view as convertView imitates the list recycling a row while
        // scrolling. The task row built from it must show its type label again, even though the
        // label was prepared for an event row.
        android.view.View scrolled = rows.getAdapter().getView(taskRow, rows.getAdapter().getView(event, null, rows), rows);
        assertEquals(android.view.View.VISIBLE, scrolled.findViewById(R.id.tv_event_type).getVisibility());
    }

    @Test
    public void taskListFiltersThroughTheSortDialog() throws Exception {
        // Both copies start with event 3's taskStatus, which the grabbing filter is expected not
        // to match until the test changes it.
        long running = copies(3, 1, "社区摄影任务");
        long grabbing = copies(3, 1, "社区抢名额任务");
        server.getStore().find("events", "eventId", running).put("communityId", 1);
        server.getStore().find("events", "eventId", grabbing).put("communityId", 1);
        HomeActivity home = loginHome();
        click(home, R.id.rl_interact_task);
        EventListActivity tasks = await(EventListActivity.class);
        ListView rows = tasks.findViewById(R.id.jlv_event_list);
        waitUntil(() -> listShows(rows, "社区抢名额任务 1"));
        assertTrue(listShows(rows, "社区摄影任务 1"));
        assertTrue(!listShows(rows, "佘山周末徒步")); // not a task
        // No task is grabbing yet, so the filter should give an empty answer.
        pickGrabbing(tasks); // none grabbing yet
        waitUntil(() -> tasks.findViewById(R.id.nodata_view).isShown());
        settle();
        // shows reads every visible text, so it also catches a row left over in the adapter after
        // an empty answer.
        assertTrue(!shows(tasks, "社区摄影任务 1")); // no row left over from the last answer
        // A taskStatus of "4" is what the grabbing filter is expected to match.
        server.getStore().find("events", "eventId", grabbing).put("taskStatus", "4");
        pickGrabbing(tasks);
        waitUntil(() -> listShows(rows, "社区抢名额任务 1"));
        // After filtering, only the grabbing copy may remain.
        assertTrue(!listShows(rows, "社区摄影任务 1"));
    }

    private static void pickGrabbing(EventListActivity tasks) {
        // The sort icon opens a dialog whose options list is taken from the latest dialog shown.
        tasks.findViewById(R.id.iv_sort_right).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Option position 1 is the grabbing filter, as the comment names it.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1); // 正在抢名额
    }

    @Test
    public void myCommunityEventsOpenTheirDetail() throws Exception {
        HomeActivity home = loginHome();
        click(home, R.id.tl_nearby_event);
        ClassifyListActivity list = await(ClassifyListActivity.class);
        ListView rows = list.findViewById(R.id.lv_classify_items);
        waitUntil(() -> listShows(rows, "佘山周末徒步"));
        // Event 2 must not appear in community 1's list.
        assertTrue(!listShows(rows, "亲子曲奇烘焙课"));
        tapRow(list.findViewById(R.id.lv_classify_items), 0);
        assertEquals("佘山周末徒步", ((TextView) awaitDetail().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void categoryGridOpensTheEventsOfACategory() throws Exception {
        HomeActivity home = loginHome();
        click(home, R.id.ll_navge2);
        GridView grid = home.findViewById(R.id.HeaderGridView_gv_classify);
        // Position 3 is the fourth icon in the order listed.
        int food = 3; // icons of 亲子, 户外运动, 文化艺术, 美食体验
        // The test waits until the grid holds more than 3 icons, so that position 3 exists before
        // it is tapped.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > food);
        grid.performItemClick(grid.getAdapter().getView(food, null, grid), food, food);
        ClassifyListActivity list = await(ClassifyListActivity.class);
        ListView rows = list.findViewById(R.id.lv_classify_items);
        waitUntil(() -> listShows(rows, "亲子曲奇烘焙课"));
        assertTrue(shows(list, "美食体验"));
        assertTrue(!listShows(rows, "佘山周末徒步"));
        // Marking event 2 private should drop it from its category on the next load.
        server.getStore().find("events", "eventId", 2).put("isPrivate", true);
        list.onRefresh(); // now none of the category
        waitUntil(() -> list.findViewById(R.id.nodata_view).isShown());
        // settle lets the refresh finish, so the absence check below cannot pass only because rows
        // were still loading.
        settle();
        assertTrue(!shows(list, "亲子曲奇烘焙课"));
    }

    @Test
    public void searchShowsResultsCountsTheWordAndKeepsTheHistory() throws Exception {
        HomeActivity home = loginHome();
        click(home, R.id.iv_home_search);
        HomeSearchActivity search = await(HomeSearchActivity.class);
        // The test waits for the screen's first content to load before typing, so that it does not
        // race the initial request.
        waitUntil(() -> shows(search, "烘焙"));
        EditText input = search.findViewById(R.id.activity_home_search_et);
        input.setText("徒步");
        // The send editor action starts the search, as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AbsListView results = search.findViewById(R.id.activity_home_search_results_lv);
        waitUntil(() -> listShows(results, "佘山周末徒步"));
        assertTrue(results.isShown());
        // Cleared with its icon, a new search shows its rows again.
        assertTrue(search.findViewById(R.id.activity_home_search_del).isShown());
        // The clear icon empties the input. The next search must still bring its results list back
        // into view.
        click(search, R.id.activity_home_search_del);
        input.setText("烘焙");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> listShows(results, "亲子曲奇烘焙课"));
        assertTrue(results.isShown());
        // The seed counts this word at 12 (RulesTest checks that value), so the one search here
        // raises it to 13.
        assertEquals(13, server.getStore().find("antistops", "antistopName", "徒步").getIntValue("searchNumber"));
        // History is kept per user in the local database; try-with-resources closes the cursor
        // even when an assertion fails.
        try (Cursor rows = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select searchName from searchHistory where loginUserId = " + me.getLongValue("userId"), null)) {
            assertTrue(rows.moveToFirst());
            // Only the first stored row is checked, and it holds the first word searched.
            assertEquals("徒步", rows.getString(0));
        }
    }
}
