/*
 * Runs a search for the hot keyword at the stored index. It resets paging to page 1, copies the
 * keyword text into the search box, searches for it, and saves it to the user's history with the
 * current time.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.HomeSearchActivity;

public class HotKeywordClickListener implements View.OnClickListener {

    final HomeSearchActivity activity;
    /**
     * Index into the activity's keyword views array, fixed at construction.
     */
    final int index;

    public HotKeywordClickListener(HomeSearchActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        HomeSearchActivity.setPage(activity, 1);
        HomeSearchActivity.getSearchEdit(activity).setText(HomeSearchActivity.getKeywordViews(activity)[index].getText());
        HomeSearchActivity.searchFrom(activity, HomeSearchActivity.getSearchEdit(activity).getText().toString());

        // 添加搜索记录
        HomeSearchActivity.saveSearchHistory(activity, HomeSearchActivity.getUserId(activity), HomeSearchActivity.getSearchEdit(activity).getText().toString(),
                System.currentTimeMillis());
    }
}
