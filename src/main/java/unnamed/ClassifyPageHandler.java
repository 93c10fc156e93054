/*
 * Handler that moves the classify header pager to the page index carried in each message's obj,
 * which must be an Integer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.fragment.ClassifyFragment;

public class ClassifyPageHandler extends Handler {
    final ClassifyFragment fragment;

    public ClassifyPageHandler(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ClassifyFragment.getHeaderPager(this.fragment).setCurrentItem(((Integer) msg.obj));
    }
}
