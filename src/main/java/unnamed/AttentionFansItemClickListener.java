/*
 * Item-click handler for the follow/fans list that starts PersonalCenterActivity for the chosen
 * user, reading users from the activity's adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.AttentionFansActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

/**
 * Opens the personal center of the tapped user; row p is user p - 1 (the list has a header).
 */
public class AttentionFansItemClickListener implements AdapterView.OnItemClickListener {

    final AttentionFansActivity activity;

    public AttentionFansItemClickListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rejects position 0, the header row, and anything past the adapter count; with 5 users,
        // positions 1 to 5 pass and map to indices 0 to 4.
        if (position < 1 || position > AttentionFansActivity.getAdapter(activity).getCount()) {
            return;
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        // The id is concatenated onto "" so it travels as a String extra under "userId".
        intent.putExtra("userId", "" + AttentionFansActivity.getAdapter(activity).getUserList().get(position - 1).getUserId());
        activity.startActivity(intent);
    }
}
