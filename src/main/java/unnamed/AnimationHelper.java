/*
 * Runs a frame-by-frame loading animation on an ImageView together with an endless up-and-down
 * bounce, and stops both while hiding a parent view. Both animations sit in static fields, so
 * stopAnimation acts on whatever the latest startAnimation set up and needs one to have run first.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.taltato.app.R;

public class AnimationHelper {

	private static Animation animation;
	private static AnimationDrawable jumpAnim;

	public static void startAnimation(ImageView img) {
		// Moves from 1% above to 1.5% below the view's own height, with no horizontal shift.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
				Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF,
				-0.01F, Animation.RELATIVE_TO_SELF, 0.015F);
		animation.setDuration(800);
		animation.setInterpolator(new AnticipateOvershootInterpolator());
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		img.setImageResource(R.drawable.page_load_animlist);
		jumpAnim = (AnimationDrawable) img.getDrawable();
		jumpAnim.start();
		img.setAnimation(animation);
		animation.startNow();

	}

	public static void stopAnimation(View parent) {
		if (jumpAnim.isRunning()) {
			jumpAnim.stop();
		}
		if (parent.getVisibility() == View.VISIBLE) {
			parent.setVisibility(View.GONE);
		}
		if (animation != null) {
			animation.cancel();
			animation = null;
		}
	}
}
