/*
 * Runs a background loop that drives the classify fragment's header carousel for as long as the
 * fragment reports itself resumed. It checks the clock over and over. Once at least 3000 ms have
 * passed since the stored last time, it posts the current counter to the fragment's handler and
 * then advances the counter.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.fragment.ClassifyFragment;

public class ClassifyAutoScrollTask implements Runnable {
    final ClassifyFragment fragment;

    public ClassifyAutoScrollTask(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        while (ClassifyFragment.getResumed(this.fragment)) {
            if (System.currentTimeMillis() - ClassifyFragment.getLastTime(this.fragment) >= 3000) {
                ClassifyFragment.setLastTime(this.fragment, System.currentTimeMillis());
                // Nothing is sent until recommendations have been loaded, but the timer still
                // resets each period.
                if (ClassifyFragment.getRecommends(this.fragment) != null) {
                    // The counter wraps before it is sent. With 3 recommends it runs 0, 1, 2; then
                    // 3 is past size-1 and resets to 0.
                    if (ClassifyFragment.getCounter(this.fragment) > ClassifyFragment.getRecommends(this.fragment).size()-1) {
                        ClassifyFragment.setCounter(this.fragment, 0);
                    }
                    Message msg = ClassifyFragment.getHandler(this.fragment).obtainMessage();
                    msg.obj = ClassifyFragment.getCounter(this.fragment);
                    ClassifyFragment.getHandler(this.fragment).sendMessage(msg);
                    ClassifyFragment.incrementCounter(this.fragment);
                }
            }
        }
    }
}
