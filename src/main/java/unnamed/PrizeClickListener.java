/*
 * Shows the prize dialog for the TemplatePrize bound at construction, so each prize view needs its
 * own listener instance.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.TemplatePrize;

public class PrizeClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;
	final TemplatePrize prize;

	public PrizeClickListener(final EventDateilNewActivity activity,
			final TemplatePrize prize) {
		this.activity = activity;
		this.prize = prize;
	}

	@Override
	public void onClick(final View v) {
		DialogUtils.showPrizeDialog(activity, prize);
	}
}
