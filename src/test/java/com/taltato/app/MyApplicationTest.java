/*
 * Checks that the application Robolectric starts is the registered singleton, and that its face
 * map holds one entry per string across all emojiResIds arrays.
 */
package com.taltato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 84: the application starts and loads every emoji group, in order. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startLoadsAllEmojiArrays() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        int expected = 0;
        for (int id : app.emojiResIds) {
            expected += app.getResources().getStringArray(id).length;
        }
        assertEquals(expected, app.getFaceMap().size());
        // The first emoji_faces1 entry must sit at the key equal to emoji_recent's length. For
        // example, 30 recent entries put faces1[0] at key 30.
        assertEquals(app.getResources().getStringArray(R.array.emoji_faces1)[0],
                app.getFaceMap().get(app.getResources().getStringArray(R.array.emoji_recent).length));
    }
}
