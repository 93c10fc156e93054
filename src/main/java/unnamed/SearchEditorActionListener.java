/*
 * Handles the search box's submit action on the send action or an Enter key-down. Non-empty text
 * starts a search: paging resets to page 1 and the query is saved with the current time. Empty
 * text hides the results and shows the refreshed search history.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.taltato.app.activity.HomeSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final HomeSearchActivity activity;

    public SearchEditorActionListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // The event is null when an IME action triggers the call, so the Enter check applies only
        // when a key event arrives.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 如果文本框中不为空
            if (v.getText().toString() != null && !"".equals(v.getText().toString())) {
                HomeSearchActivity.setPage(activity, 1);
                // 添加搜索记录
                HomeSearchActivity.saveSearchHistory(activity, HomeSearchActivity.getUserId(activity), v.getText().toString(),
                        System.currentTimeMillis());

                // 显示搜索结果
                HomeSearchActivity.searchFrom(activity, v.getText().toString());
            } else {
                HomeSearchActivity.getHistoryCancelView(activity).setVisibility(View.GONE);
                HomeSearchActivity.getResultsLayout(activity).setVisibility(View.GONE);

                HomeSearchActivity.getScrollView(activity).setVisibility(View.VISIBLE);
                HomeSearchActivity.getResultsListView(activity).setVisibility(View.GONE);

                HomeSearchActivity.refreshHistoryFrom(activity);
            }
        }
        // Returns false, so the framework still applies its default handling for the action.
        return handled;
    }
}
