/*
 * Pull-down handler for the message list. It ends the header refresh right away, reloads nothing
 * and leaves the list unchanged.
 */
package unnamed;

import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.view.pulltoloadmore.PullToRefreshView;

/**
 * 消息刷新监听器
 */
public class MessageHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

    final CourtyardMessageActivity activity;
    public MessageHeaderRefreshListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        CourtyardMessageActivity.getRefreshView(activity).onHeaderRefreshComplete();
    }
}
