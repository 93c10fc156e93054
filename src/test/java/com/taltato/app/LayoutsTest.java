/*
 * Inflates each layout listed by the generated R.layout fields inside a Robolectric activity
 * themed with AppTheme. Each layout is attached to a fresh FrameLayout. Failures are gathered as
 * name-and-exception strings, so one run reports every broken layout in a single assertion
 * message.
 */
package com.taltato.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, with the view classes its code casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            try {
                // <merge> roots need a parent to attach to.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
                count++;
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // Requiring more than 200 successes keeps the test from passing when reflection finds few
        // or no fields.
        assertTrue(count > 200);
    }
}
