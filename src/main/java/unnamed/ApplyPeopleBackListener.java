package unnamed;

import android.view.View;

import com.taltato.app.activity.ApplyPeopleActivity;

/**
 * Back button; closes the people list.
 */
public class ApplyPeopleBackListener implements View.OnClickListener {
    final ApplyPeopleActivity activity;

    public ApplyPeopleBackListener(ApplyPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
