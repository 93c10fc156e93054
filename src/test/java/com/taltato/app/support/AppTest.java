package com.taltato.app.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.fragment.ClassifyFragment;
import com.taltato.app.fragment.CourtyardFragment;
import com.taltato.app.fragment.HomeFragment;
import com.taltato.app.fragment.InviteFragment;
import com.taltato.app.fragment.MessagesFragment;
import com.taltato.app.service.XXService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import unnamed.ApiClient;

/**
 * A job test: the app in Robolectric talking to the backend stand-in, started fresh for each test
 * on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    protected AppDriver driver;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        // Each test is a new app process: the app's process-wide singletons start afresh.
        setStatic(ApiClient.class, "client", null);
        setStatic(HomeFragment.class, "instance", null);
        setStatic(ClassifyFragment.class, "sInstance", null);
        setStatic(CourtyardFragment.class, "instance", null);
        setStatic(MessagesFragment.class, "instance", new MessagesFragment());
        setStatic(InviteFragment.class, "instance", new InviteFragment());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        driver = new AppDriver();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, in real time too, until the condition holds; fails after 10 s. */
    protected void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on " + driver.current());
            }
            Thread.sleep(20);
            driver.run(Duration.ofMillis(100));
        }
    }

    /** Lets the app run for a while, in real time too, so that network answers arrive. */
    protected Activity settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            driver.run(Duration.ofMillis(100));
        }
        return driver.current();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person account on the server, with a finished profile (avatar, birth date) in the given community. */
    protected JSONObject account(String mobile, String password, String nickName, long communityId) {
        JSONObject user = server.getStore().newUser(mobile, password);
        user.put("nickName", nickName);
        user.put("communityId", communityId);
        user.getJSONObject("employee").put("sex", "1");
        user.getJSONObject("employee").put("birth", 631152000000L);
        user.getJSONObject("photo").put("photoSrc", "upload/avatar/" + mobile + ".jpg");
        return user;
    }

    /** Hands the chat service's own binder to the screens that bind it (Home, PostNew). */
    protected XXService bindChatService() {
        XXService chat = Robolectric.setupService(XXService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XXService.class), chat.onBind(new Intent()));
        return chat;
    }

    /** Logs in on the login screen as a user does, and waits for the home screen. */
    protected HomeActivity logInHome(String userName, String password) throws Exception {
        bindChatService();
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_user_name, userName);
        type(login, R.id.et_pwd, password);
        click(login, R.id.bt_login);
        waitUntil(() -> driver.current() instanceof HomeActivity);
        return (HomeActivity) settle();
    }

    /** Waits until the top screen is of the given class. */
    protected <T extends Activity> T await(Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(driver.current()));
        return type.cast(driver.current());
    }
}
