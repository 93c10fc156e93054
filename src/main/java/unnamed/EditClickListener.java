/*
 * Opens PersonalDetailEditActivity for the detail screen's user when clicked. The user id is
 * passed as a long in a Bundle, and the launch waits for a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltato.app.activity.PersonalDetailActivity;
import com.taltato.app.activity.PersonalDetailEditActivity;

public class EditClickListener implements View.OnClickListener {

    final PersonalDetailActivity activity;

    public EditClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(PersonalDetailActivity.getSelf(activity), PersonalDetailEditActivity.class);
        Bundle bundle = new Bundle();
        // The id is stored with putLong, so the edit screen has to read "userId" as a long.
        bundle.putLong("userId", PersonalDetailActivity.getUserId(activity));
        myIntent.putExtras(bundle);
        // The edit screen's result comes back to this activity's onActivityResult tagged with
        // request code 1001.
        activity.startActivityForResult(myIntent, 1001);
    }
}
