/*
 * Switches the detail screen's content when another tab in its radio group is checked. It builds
 * the matching child fragment from event data held by the host fragment and passes it to showTab
 * under the tag string shown.
 */
package unnamed;

import android.widget.RadioGroup;

import com.taltato.app.R;
import com.taltato.app.fragment.ActivityDetailIntroductionFragment;
import com.taltato.app.fragment.CommentFragment;
import com.taltato.app.fragment.DetailFragment;
import com.taltato.app.fragment.RelatedRecommendationFragment;

public class DetailTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityDetailIntroductionFragment fragment;

    public DetailTabCheckListener(ActivityDetailIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each tab builds a fresh fragment and passes it to showTab with its own tag string. Ids
        // other than these three tabs change nothing.
        switch (id) {
            case R.id.rb_related:
                // The related tab gets the event id and the community id.
                ActivityDetailIntroductionFragment.showTab(fragment, "RelatedRecommendationFragment",
                        RelatedRecommendationFragment
                                .newInstance(ActivityDetailIntroductionFragment.getEventId(fragment),
                        ActivityDetailIntroductionFragment.getCommunityId(fragment)));
                break;

            case R.id.rb_detail:
                // The detail tab gets the event id together with the detail value held by the host
                // fragment.
                ActivityDetailIntroductionFragment.showTab(fragment, "DetailFragment",
                        DetailFragment.newInstance(ActivityDetailIntroductionFragment.getEventId(fragment),
                        ActivityDetailIntroductionFragment.getDetail(fragment)));
                break;

            case R.id.rb_comment:
                // The comment tab gets only the event id; its second argument is an empty string.
                ActivityDetailIntroductionFragment.showTab(fragment, "CommentFragment",
                        CommentFragment.newInstance(ActivityDetailIntroductionFragment.getEventId(fragment), ""));
                break;
        }
    }
}
