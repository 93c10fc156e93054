/*
 * Reruns a past search when a history row is tapped: the saved search name at that position fills
 * the search box and is searched again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.HomeSearchActivity;
import com.taltato.app.entity.HomeSearchHistory;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HomeSearchActivity activity;

    public SearchHistoryItemClickListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the history list directly, with no header offset, unlike the result
        // list.
        HomeSearchActivity.getSearchEdit(activity).setText(HomeSearchActivity.getSearchHistories(activity).get(position).getSearchName());
        HomeSearchActivity.searchFrom(activity, HomeSearchActivity.getSearchHistories(activity).get(position).getSearchName());
    }
}
