package com.taltato.app.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.support.AppTest;

import org.robolectric.Robolectric;

/** The shared steps of the profile and settings tests: a user logged in through the login screen. */
public abstract class ProfileTest extends AppTest {

    protected static final String MOBILE = "13812345678";
    protected static final String PASSWORD = "secret123";

    protected JSONObject me;

    /** Makes an account (login name MOBILE) with a finished profile in community 1, logs it in; answers home. */
    protected HomeActivity loginHome() throws Exception {
        return loginHome(MOBILE);
    }

    /** The same with another login name (an e-mail account has no bound mobile). */
    protected HomeActivity loginHome(String name) throws Exception {
        me = person(name, "小明");
        return login(name);
    }

    /** A person account with a finished profile in community 1 (password PASSWORD). */
    protected JSONObject person(String name, String nickName) {
        JSONObject user = account(name, PASSWORD, nickName, 1);
        return user;
    }

    /** Logs the account in through the login screen; answers the home screen. */
    protected HomeActivity login(String name) throws Exception {
        return logInHome(name, PASSWORD);
    }

    /** Taps the drawer row of the given position (0 = 活动 … 5 = 设置); answers the screen it opens. */
    protected Activity drawer(HomeActivity home, int row) throws Exception {
        ListView list = home.findViewById(R.id.left_drawer);
        list.performItemClick(null, row + 1, row + 1);
        return settle();
    }

    /** Taps the nameplate at the position of the category page. */
    protected static void checkPlate(EditeNameplateActivity plates, int page, int position) {
        BaseAdapter adapter = (BaseAdapter) EditeNameplateActivity.getAdapters(plates).get(page);
        CheckBox box = adapter.getView(position, null, new FrameLayout(plates)).findViewById(R.id.cb_check);
        box.performClick();
    }

    /** Leaves the screen with its back button; the phone then pauses it. */
    protected static void leave(Activity activity, int back) {
        click(activity, back);
        new Instrumentation().callActivityOnPause(activity);
    }

    /** Gives the text field the focus, as a tap on it does (Robolectric's activity keeps its own). */
    protected static void focus(Activity activity, int id) {
        View field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
    }

}
