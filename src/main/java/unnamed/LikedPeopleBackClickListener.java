/*
 * Closes the liked-people screen when the back control is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.LikedPeopleActivity;

public class LikedPeopleBackClickListener implements View.OnClickListener {

	public LikedPeopleBackClickListener(LikedPeopleActivity activity) {
		this.activity = activity;
	}
	
	final LikedPeopleActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
