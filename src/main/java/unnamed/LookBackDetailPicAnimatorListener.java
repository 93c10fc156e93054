package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.taltato.app.activity.LookBackDetailPicActivity;

/**
 * Hides the title and bottom bars once their slide-out ends.
 */
public class LookBackDetailPicAnimatorListener implements Animator.AnimatorListener {

	final LookBackDetailPicActivity activity;

	public LookBackDetailPicAnimatorListener(LookBackDetailPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		LookBackDetailPicActivity.getMainTitleLayout(activity).setVisibility(View.GONE);
		LookBackDetailPicActivity.getBottomLayout(activity).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
