/*
 * Item-click listener for the blacklist screen: it maps the tapped row to a user in the activity's
 * user list and opens PersonalCenterActivity with that user's id as a string extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.BackListActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

/**
 * Opens the personal center of the tapped blacklisted user; row p is user p - 1 (the list has a
 * header).
 */
public class BackListItemClickListener implements AdapterView.OnItemClickListener {

    final BackListActivity activity;

    public BackListItemClickListener(BackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows outside 1..size are ignored, such as the header at 0 or anything past the last
        // user. With 3 users, positions 1 to 3 open users 0 to 2.
        if (position < 1 || position > BackListActivity.getUsers(activity).size()) {
            return;
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("userId", "" + ((User) BackListActivity.getUsers(activity).get(position - 1)).getUserId());
        activity.startActivity(intent);
    }
}
