/*
 * Leaves the edit screen with result code 0, which Android defines as RESULT_CANCELED.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalDetailActivity;
import com.taltato.app.activity.PersonalDetailEditActivity;

public class CancelClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public CancelClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the static instance rather than this listener's activity, and
        // it only travels as the result payload.
        Intent intent = new Intent(PersonalDetailEditActivity.instance, PersonalDetailActivity.class);
        activity.setResult(0, intent);
        activity.finish();
    }
}
