package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ApplyPeopleActivity;
import com.taltato.app.activity.PersonalCenterActivity;

/**
 * Opens the profile of the tapped user. Row 0 is the list's refresh header.
 */
public class ApplyPeopleItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyPeopleActivity activity;

    public ApplyPeopleItemClickListener(ApplyPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > ApplyPeopleActivity.getUsers(activity).size()) {
            return;
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("userId", "" + ApplyPeopleActivity.getUsers(activity).get(position - 1).getUserId());
        activity.startActivity(intent);
    }
}
