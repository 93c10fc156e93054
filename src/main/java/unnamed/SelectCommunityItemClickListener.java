/*
 * Submits the community that the user taps in the selection list to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.SelectCommunityActivity;
import com.taltato.app.entity.Community;

public class SelectCommunityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCommunityActivity activity;

    public SelectCommunityItemClickListener(SelectCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position indexes the activity's community list directly, so rows and list must
        // stay in the same order.
        activity.submit((Community) SelectCommunityActivity.getCommunities(activity).get(position));
    }
}
