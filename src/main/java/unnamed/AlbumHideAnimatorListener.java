package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.taltato.app.activity.AlbumDetailActivity;

/**
 * Hides the title and bottom bars once their slide-out ends.
 */
public class AlbumHideAnimatorListener implements Animator.AnimatorListener {

	final AlbumDetailActivity activity;

	public AlbumHideAnimatorListener(AlbumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		AlbumDetailActivity.getTitleBar(activity).setVisibility(View.GONE);
		AlbumDetailActivity.getBottomBar(activity).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
