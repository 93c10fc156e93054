/*
 * Opens the personal center for the tapped person in the liked-people list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.LikedPeopleActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

public class LikedPeopleItemClickListener implements AdapterView.OnItemClickListener {

	public LikedPeopleItemClickListener(LikedPeopleActivity activity) {
		this.activity = activity;
	}
	
	final LikedPeopleActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PersonalCenterActivity.class);
		// The position indexes the activity's user list directly, so that list must match what the
		// adapter shows. The id is passed as a string extra.
		intent.putExtra("userId", LikedPeopleActivity.getUsers(activity).get(position).getUserId() + "");
		activity.startActivity(intent);
	}
}
