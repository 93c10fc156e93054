package com.taltato.app;

import android.app.Activity;

import com.taltato.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): launches the app as a phone would, lets
 * it route for a few seconds, then prints the screen it shows and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        Activity screen = driver.run(Duration.ofSeconds(Long.getLong("start.seconds", 4)));
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        AppDriver.screenshot(screen, "target/start-screen.png");
        System.out.println("Screenshot: target/start-screen.png");
    }
}
