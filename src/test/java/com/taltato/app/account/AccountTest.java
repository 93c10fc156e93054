package com.taltato.app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.support.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the start, account and third-party login tests. */
public abstract class AccountTest extends AppTest {

    protected static final String MOBILE = "13900001111";
    protected static final String PASSWORD = "secret123";

    @Before
    public void bindHomeChat() {
        bindChatService();
    }

    /** An account with a finished profile (avatar, birth date) in community 1. */
    protected JSONObject person(String mobile, String password) {
        return account(mobile, password, "小李", 1);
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

}
