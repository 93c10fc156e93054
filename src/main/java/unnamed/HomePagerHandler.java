package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.fragment.HomeFragment;

// handler to switch the header pager page
public class HomePagerHandler extends Handler {
	// captured fragment
	private final HomeFragment fragment;
	
	public HomePagerHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		// msg.obj must be an Integer page index. This runs on the looper of the thread that
		// created the handler.
		HomeFragment.getHeaderPager(fragment).setCurrentItem((Integer) msg.obj);
	}
}
