/*
 * Holds the process-wide application object. onCreate stores it in a static field for getInstance,
 * calls the SDK manager's active method, then flattens every emoji string array listed in
 * emojiResIds into one list that getFaceMap returns. sysTime is a plain holder that other code
 * sets and reads. getInstance returns null until onCreate has run.
 */
package com.taltato.app;

import com.activeandroid.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.SdkManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    public Date sysTime;

    /**
     * The order here is the order of faceMap: the strings of emoji_recent come first, then the
     * faces, objects, nature, places and symbols arrays as listed.
     */
    int[] emojiResIds = new int[] { R.array.emoji_recent, R.array.emoji_faces1, R.array.emoji_faces2, R.array.emoji_faces3, R.array.emoji_faces4,
            R.array.emoji_faces5, R.array.emoji_faces6, R.array.emoji_faces7, R.array.emoji_faces8, R.array.emoji_objects1, R.array.emoji_objects2,
            R.array.emoji_objects3, R.array.emoji_objects4, R.array.emoji_objects5, R.array.emoji_objects6, R.array.emoji_objects7,
            R.array.emoji_objects8, R.array.emoji_nature1, R.array.emoji_nature2, R.array.emoji_nature3, R.array.emoji_nature4, R.array.emoji_nature5,
            R.array.emoji_nature6, R.array.emoji_nature7, R.array.emoji_nature8, R.array.emoji_nature9, R.array.emoji_places1,
            R.array.emoji_places2, R.array.emoji_places3, R.array.emoji_places4, R.array.emoji_places5, R.array.emoji_places6,
            R.array.emoji_symbols1, R.array.emoji_symbols2, R.array.emoji_symbols3, R.array.emoji_symbols4, R.array.emoji_symbols5,
            R.array.emoji_symbols6, R.array.emoji_symbols7, R.array.emoji_symbols8, R.array.emoji_symbols9, R.array.emoji_symbols10,
            R.array.emoji_symbols11 };

    List faceMap = new ArrayList();

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From this point on getInstance returns this object, including during the SDK call below.
        instance = this;
        SdkManager.getInstance().active(instance);
        // Each array's strings are appended in turn, so a string found in two arrays appears
        // twice; arrays of 20 and 30 items give 50 entries.
        for (int i = 0; i < emojiResIds.length; i++) {
            faceMap.addAll(Arrays.asList(getResources().getStringArray(emojiResIds[i])));
        }
    }

    public void setSysTime(Date sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes are seen by every later caller.
     */
    public List getFaceMap() {
        return faceMap;
    }

    public Date getSysTime() {
        return sysTime;
    }
}
