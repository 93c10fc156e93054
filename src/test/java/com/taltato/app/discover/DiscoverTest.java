package com.taltato.app.discover;


import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.support.AppDriver;
import com.taltato.app.support.AppTest;


import org.robolectric.RuntimeEnvironment;

/** The shared steps of the discover tests: a user of a seeded community logged in through the login screen. */
public abstract class DiscoverTest extends AppTest {

    protected static final String MOBILE = "13811112222";
    protected static final String PASSWORD = "secret123";

    protected JSONObject me;

    /** Makes an account in community 1 (人民广场社区) and logs it in; answers the home screen. */
    protected HomeActivity loginHome() throws Exception {
        me = account(MOBILE, PASSWORD, "小王", 1);
        me.getJSONObject("employee").put("mobile", MOBILE);
        return logInHome(MOBILE, PASSWORD);
    }

    /** Waits until the detail screen on top shows its event. */
    protected EventDateilNewActivity awaitDetail() throws Exception {
        EventDateilNewActivity detail = await(EventDateilNewActivity.class);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        settle();
        return detail;
    }

    /** Logs in and opens the detail screen of the event, as a list row does. */
    protected EventDateilNewActivity openDetail(long eventId) throws Exception {
        loginHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDateilNewActivity.class);
        intent.putExtra("eventID", String.valueOf(eventId));
        driver.start(intent);
        return awaitDetail();
    }

    /** Adds copies of a seeded event (new ids, names "name n"); answers the first new id. */
    protected long copies(long eventId, int count, String name) {
        JSONObject seed = server.getStore().find("events", "eventId", eventId);
        long first = 0;
        for (int i = 1; i <= count; i++) {
            JSONObject copy = JSON.parseObject(JSON.toJSONString(seed));
            long id = server.getStore().nextId();
            first = first == 0 ? id : first;
            copy.put("eventId", id);
            copy.put("eventName", name + " " + i);
            copy.put("createTime", seed.getLongValue("createTime") - i);
            server.getStore().table("events").add(copy);
        }
        return first;
    }

    /** Whether a row of the list (headers left out) shows the words. */
    protected static boolean listShows(android.widget.AbsListView list, String words) {
        android.widget.ListAdapter adapter = list.getAdapter();
        int headers = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        for (int i = headers; adapter != null && i < adapter.getCount(); i++) {
            if (viewShows(adapter.getView(i, null, list), words)) {
                return true;
            }
        }
        return false;
    }

    private static boolean viewShows(android.view.View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (viewShows(((android.view.ViewGroup) view).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a visible text of the screen contains the words. */
    protected static boolean shows(Activity activity, String words) {
        for (String text : AppDriver.texts(activity)) {
            if (text.contains(words)) {
                return true;
            }
        }
        return false;
    }
}
