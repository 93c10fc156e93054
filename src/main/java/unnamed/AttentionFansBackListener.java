/*
 * Click handler bound to one AttentionFansActivity; any click on the view it is attached to
 * finishes that activity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.AttentionFansActivity;

/**
 * Closes the follow/fans list.
 */
public class AttentionFansBackListener implements View.OnClickListener {

    final AttentionFansActivity activity;

    public AttentionFansBackListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
