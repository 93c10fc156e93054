/*
 * Opens a screen for a banner's Recommend on click, choosing the target by the recommend's type
 * string. "1" opens ClassifyListActivity with a tag id and title, "2" opens EventDateilNewActivity
 * with event and community ids, and any other type, including null, does nothing. The activity
 * used to build and start each intent comes from HomeHeaderPagerAdapter.getActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.adapter.HomeHeaderPagerAdapter;
import com.taltato.app.entity.Recommend;

public class BannerClickListener implements View.OnClickListener {
    final HomeHeaderPagerAdapter adapter;
    final Recommend recommend;

    public BannerClickListener(HomeHeaderPagerAdapter adapter, Recommend recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(recommend.getType())) {
            Intent intent = new Intent(HomeHeaderPagerAdapter.getActivity(adapter),
                    ClassifyListActivity.class);
            // The action id is sent as a String under "tagsID", so the receiving screen must read
            // a String extra.
            intent.putExtra("tagsID", String.valueOf(recommend
                    .getActionId()));
            intent.putExtra("title", recommend.getTitle());
            HomeHeaderPagerAdapter.getActivity(adapter).startActivity(intent);
        } else if ("2".equals(recommend.getType())) {
            Intent intent = new Intent(HomeHeaderPagerAdapter.getActivity(adapter),
                    EventDateilNewActivity.class);
            // For type "2" the same action id is read as the event id.
            intent.putExtra("eventID", String.valueOf(recommend
                    .getActionId()));
            intent.putExtra("communityId", String.valueOf(recommend
                    .getCommunityId()));
            HomeHeaderPagerAdapter.getActivity(adapter).startActivity(intent);
        }
    }
}
