/*
 * Click handler bound to one AttentionFansActivity; a click calls its openEditext method and
 * ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.AttentionFansActivity;

/**
 * Opens the search field above the list.
 */
public class AttentionFansSearchClickListener implements View.OnClickListener {

    final AttentionFansActivity activity;

    public AttentionFansSearchClickListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEditext();
    }
}
