package com.taltato.app.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.service.XXService;
import com.taltato.app.support.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        user.getJSONObject("photo").put("photoSrc", "upload/avatar/" + user.getString("userCode") + ".jpg");
        user.getJSONObject("employee").put("birth", 631152000000L);
        return user;
    }

    /** Logs the account in through the login screen; answers the home screen. */
    protected HomeActivity login(String name) throws Exception {
        // Home binds the chat service: Robolectric hands back the service's own binder.
        XXService chat = Robolectric.setupService(XXService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XXService.class), chat.onBind(new Intent()));
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_user_name, name);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.bt_login);
        waitUntil(() -> driver.current() instanceof HomeActivity);
        return (HomeActivity) settle();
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

    /** Waits until the top screen is of the given class. */
    protected <T extends Activity> T await(Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(driver.current()));
        return type.cast(driver.current());
    }
}
