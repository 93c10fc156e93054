/*
 * Passes the tapped community from SearchCommunityActivity's list to selectCommunity and ignores
 * taps outside the data rows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.SearchCommunityActivity;
import com.taltato.app.entity.Community;

public class SearchCommunityItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCommunityActivity searchCommunityActivity;

    public SearchCommunityItemClickListener(SearchCommunityActivity activity) {
        searchCommunityActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 to the list size are data rows. With 5 communities, position 5 selects index
        // 4, and positions 0 and 6 are ignored.
        if (position < 1 || position > SearchCommunityActivity.getCommunityList(searchCommunityActivity).size()) {
            return;
        }
        // The position is shifted by one because the first row is not a community.
        SearchCommunityActivity.selectCommunity(searchCommunityActivity, (Community) SearchCommunityActivity.getCommunityList(searchCommunityActivity).get(position - 1));
    }
}
