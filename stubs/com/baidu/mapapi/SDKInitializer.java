// Stand-in for the Baidu map SDK: initialisation has nothing to set up (no native libraries,
// no key check).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
