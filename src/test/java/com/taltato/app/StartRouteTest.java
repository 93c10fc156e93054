/*
 * Launches the app through AppDriver and checks which activity it shows after 1.5 seconds of
 * simulated running. One test uses fresh preferences and the other clears the usage_info
 * isFirstUse flag first. Writing the flag before launch is what changes the route.
 */
package com.taltato.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.taltato.app.activity.WelcomeActivity;
import com.taltato.app.activity.WelcomeGuideActivity;
import com.taltato.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher sends a first use to the intro and a later use to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @Test
    public void firstUseShowsTheIntro() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        assertEquals(WelcomeGuideActivity.class, driver.run(Duration.ofMillis(1500)).getClass());
    }

    @Test
    public void laterUseShowsTheWelcomeScreen() throws Exception {
        // commit() writes synchronously, so the flag is stored before the launch reads
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("usage_info", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstUse", false).commit();
        AppDriver driver = new AppDriver();
        driver.launch();
        assertEquals(WelcomeActivity.class, driver.run(Duration.ofMillis(1500)).getClass());
    }
}
