package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.HandSelectCommnuityActivity;
import com.taltato.app.entity.Community;

/**
 * Chooses the tapped community. The list's first row is its header, so rows are shifted by one.
 */
public class CommunityItemClickListener implements AdapterView.OnItemClickListener {
    final HandSelectCommnuityActivity activity;

    public CommunityItemClickListener(HandSelectCommnuityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > HandSelectCommnuityActivity.getCommunities(activity).size()) {
            return;
        }
        HandSelectCommnuityActivity.selectCommunity(activity, (Community) HandSelectCommnuityActivity.getCommunities(activity).get(position - 1));
    }
}
