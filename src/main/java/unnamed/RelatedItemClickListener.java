/*
 * Opens the event detail screen for a tapped recommendation, passing its event id and community id
 * as String extras. It then finishes the current activity, so the new detail screen replaces it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.fragment.RelatedRecommendationFragment;

public class RelatedItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RelatedRecommendationFragment fragment;

    public RelatedItemClickListener(RelatedRecommendationFragment relatedRecommendationFragment)
    {
        super();
        fragment = relatedRecommendationFragment;
    }

    public void onItemClick(AdapterView parent, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.getActivity(), EventDateilNewActivity.class);
        // The click position indexes the recommendation list directly, with no offset. Both ids
        // must be non-null for the toString calls to succeed.
        intent.putExtra("eventID", ((ActivityList)RelatedRecommendationFragment.getRecommendList(fragment).get(i)).getEventId().toString());
        intent.putExtra("communityId", ((ActivityList)RelatedRecommendationFragment.getRecommendList(fragment).get(i)).getCommunityId().toString());
        fragment.startActivity(intent);
        // Finishing here keeps only one detail screen on the back stack when moving between
        // recommended events.
        fragment.getActivity().finish();
    }
}
