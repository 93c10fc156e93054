/*
 * Exercises the neighbour list reached from the feed header, and its filter dialog. The first test
 * seeds four accounts, three in community 1 and one in community 4. It expects three of them
 * listed, with the community-4 user third. Choosing female plus one tag then leaves only the woman
 * who holds every child tag, and the choice must survive a round trip through the tag editor. The
 * second test ticks four tag checkboxes and expects the dialog to keep three and leave the fourth
 * unchecked.
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.CourtyardFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 49: my neighbours, nearest first, filtered by sex and nameplate tags (picked, then kept through the tag editor). */
public class NeighbourTest extends CourtyardTest {

    @Test
    public void findNeighboursWithFilters() throws Exception {
        JSONObject me = neighbour("13800000061", "小明", 1);
        JSONObject hua = neighbour("13800000062", "阿花", 1);
        hua.getJSONObject("employee").put("sex", "2");
        JSONArray tags = new JSONArray();
        // Collects every tag whose parTagsId is non-zero (tags under a parent) and gives them all
        // to the second neighbour. So if the dialog offers child tags, its first one is among
        // hers.
        for (JSONObject tag : server.getStore().table("tags")) {
            if (tag.getLongValue("parTagsId") != 0) {
                tags.add(tag);
            }
        }
        hua.put("tagsList", tags);
        neighbour("13800000063", "老王", 1);
        // A woman in another community: she passes the sex filter but has no tagsList, so only the
        // tag choice rules her out. Being in community 4 she also fixes the expected order, listed
        // last.
        neighbour("13800000064", "小李", 4).getJSONObject("employee").put("sex", "2");
        CourtyardFragment feed = openCourtyard(logIn(me));

        CourtyardFragment.getHeaderView(feed).findViewById(R.id.look_com).performClick();
        waitUntil(() -> driver.current() instanceof MyNeighborActivity
                && MyNeighborActivity.getUsers((MyNeighborActivity) driver.current()).size() == 3);
        MyNeighborActivity neighbours = (MyNeighborActivity) driver.current();
        assertEquals("小李", names(neighbours).get(2));

        // Filter: 女 and the first offered nameplate; the tag editor keeps the choice.
        click(neighbours, R.id.tv_fiflter);
        Dialog filter = MyNeighborActivity.getFilterDialog(neighbours);
        ((RadioGroup) filter.findViewById(R.id.rg_sex)).check(R.id.rb_female);
        waitUntil(() -> MyNeighborActivity.getAllTags(neighbours).size() > 0);
        GridView grid = filter.findViewById(R.id.gv_tags);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cb_check).performClick();
        assertEquals(1, MyNeighborActivity.getSelectedTags(neighbours).size());
        filter.findViewById(R.id.tv_edit).performClick();
        waitUntil(() -> driver.current() instanceof EditTagsActivity);
        Activity editor = driver.current();
        click(editor, R.id.tv_actionbar_right);
        // The editor's result code and intent are handed back to the neighbour screen by hand
        // through its shadow, as the platform would on return. The selected tag count must be the
        // same afterwards.
        shadowOf(neighbours).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(1, MyNeighborActivity.getSelectedTags(neighbours).size());
        filter.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> MyNeighborActivity.getUsers(neighbours).size() == 1);
        assertEquals("阿花", names(neighbours).get(0));
    }

    @Test
    public void aFourthNameplateIsRefusedAndLeftUnticked() throws Exception {
        CourtyardFragment feed = openCourtyard(logIn(neighbour("13800000061", "小明", 1)));
        CourtyardFragment.getHeaderView(feed).findViewById(R.id.look_com).performClick();
        waitUntil(() -> driver.current() instanceof MyNeighborActivity);
        MyNeighborActivity neighbours = (MyNeighborActivity) driver.current();
        click(neighbours, R.id.tv_fiflter);
        Dialog filter = MyNeighborActivity.getFilterDialog(neighbours);
        // Waits for more than three tags, so a fourth checkbox exists to tick.
        waitUntil(() -> MyNeighborActivity.getAllTags(neighbours).size() > 3);
        GridView grid = filter.findViewById(R.id.gv_tags);
        CheckBox fourth = null;
        // Ticks the first four tag cells in turn, each through a view freshly built by the
        // adapter. The variable ends on the fourth checkbox, which the limit of three is expected
        // to refuse.
        for (int i = 0; i < 4; i++) {
            fourth = grid.getAdapter().getView(i, null, grid).findViewById(R.id.cb_check);
            fourth.performClick();
        }
        assertEquals(3, MyNeighborActivity.getSelectedTags(neighbours).size());
        assertFalse(fourth.isChecked());
    }

    /**
     * Nicknames of the listed users in list order, so the tests can check position as well as
     * membership.
     */
    private static List<String> names(MyNeighborActivity activity) {
        List<String> names = new ArrayList<>();
        for (User user : MyNeighborActivity.getUsers(activity)) {
            names.add(user.getNickName());
        }
        return names;
    }
}
