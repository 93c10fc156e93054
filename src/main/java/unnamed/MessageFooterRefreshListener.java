/*
 * Pull-up handler for the message list. While the page index is below the page count, it loads
 * another page; otherwise it only ends the footer refresh.
 */
package unnamed;

import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.view.pulltoloadmore.PullToRefreshView;

/**
 * 消息刷新监听器
 */
public class MessageFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

    final CourtyardMessageActivity activity;
    public MessageFooterRefreshListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The count is set by MessageListResponseHandler through setRefreshCount. For example,
        // index 2 with a count of 3 loads a page, while index 3 stops.
        if (CourtyardMessageActivity.getPageIndex(activity) < CourtyardMessageActivity.getRefreshCount(activity)) {
            CourtyardMessageActivity.getNextPage(activity);
            CourtyardMessageActivity.loadNextPage(activity);
        } else {
            CourtyardMessageActivity.getRefreshView(activity).onFooterRefreshComplete();
        }
    }
}
