/*
 * Opens the personal-center screen for the user at the clicked position in the grid of people.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

public class EventDetailUserItemClickListener implements AdapterView.OnItemClickListener {
	final EventDateilNewActivity activity;

	public EventDetailUserItemClickListener(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final Intent intent = new Intent(activity, PersonalCenterActivity.class);
		// The position indexes the activity's users list directly, so it matches only while the
		// adapter shows that same list, as the users response handler sets up. The id goes in as a
		// String.
		intent.putExtra("userId", ""
				+ ((User) EventDateilNewActivity.getUsers(activity).get(position))
						.getUserId());
		activity.startActivity(intent);
	}
}
