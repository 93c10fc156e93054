package unnamed;

import android.support.v4.view.ViewPager;

import com.taltato.app.activity.LookBackDetailPicActivity;
import com.taltato.app.entity.ActiveReviewDetail;

/**
 * Shows the selected picture's title, description and its one-based place, e.g. 2/5.
 */
public class LookBackDetailPicPageListener implements ViewPager.OnPageChangeListener {

	final LookBackDetailPicActivity activity;

	public LookBackDetailPicPageListener(LookBackDetailPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		ActiveReviewDetail detail = (ActiveReviewDetail) LookBackDetailPicActivity.getReviewDetails(activity).get(position);
		activity.titleView.setText(detail.getDetailTitle());
		activity.subtitleView.setText(detail.getDescription());
		activity.picNavView.setText((position + 1) + "/" + LookBackDetailPicActivity.getReviewDetails(activity).size());
	}
}
