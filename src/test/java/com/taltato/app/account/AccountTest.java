package com.taltato.app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.service.XXService;
import com.taltato.app.support.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the start, account and third-party login tests. */
public abstract class AccountTest extends AppTest {

    protected static final String MOBILE = "13900001111";
    protected static final String PASSWORD = "secret123";

    @Before
    public void bindChatService() {
        // Home binds the chat service: Robolectric hands back the service's own binder.
        XXService chat = Robolectric.setupService(XXService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XXService.class), chat.onBind(new Intent()));
    }

    /** An account with a finished profile (avatar, birth date) in community 1. */
    protected JSONObject person(String mobile, String password) {
        JSONObject user = account(mobile, password, "小李", 1);
        user.getJSONObject("photo").put("photoSrc", "upload/head/" + mobile + ".jpg");
        user.getJSONObject("employee").put("birth", 631152000000L);
        return user;
    }

    /** Opens the login screen, types the name and password and taps 登录. */
    protected Activity login(String userName, String password) throws Exception {
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_user_name, userName);
        type(login, R.id.et_pwd, password);
        click(login, R.id.bt_login);
        return login;
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The texts that the dialog shows. */
    protected static String dialogText(android.app.Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the top screen is of the given class. */
    protected <T extends Activity> T await(Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(driver.current()));
        return type.cast(driver.current());
    }
}
