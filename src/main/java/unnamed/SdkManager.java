package unnamed;

import android.content.Context;

/**
 * The process-wide hook that MyApplication calls once at start. No SDK here needs activating at
 * that point (the map SDK is initialised by the screen that uses it), so active() does nothing.
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    public void active(Context context) {
    }
}
