/*
 * Task that refreshes the friend roster when run, by calling updateRoster on the HomeActivity held
 * by the given MessageObserver.
 */
package unnamed;

import com.taltato.app.activity.HomeActivity;

/**
 * 好友列表数据刷新任务
 */
public class RosterRefreshRunnable implements Runnable {
    
    final HomeActivity.MessageObserver updater;

    public RosterRefreshRunnable(HomeActivity.MessageObserver observer) {
        this.updater = observer;
    }

    @Override
    public void run() {
        updater.activity.updateRoster();
    }
}
