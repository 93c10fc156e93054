/*
 * Focus listener that resets the follow/fans screen's keyword to an empty string whenever the
 * watched view loses focus.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.AttentionFansActivity;

public class AttentionFansFocusListener implements View.OnFocusChangeListener {

    final AttentionFansActivity activity;

    public AttentionFansFocusListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss acts, so gaining focus keeps the current keyword.
        if (!hasFocus) {
            AttentionFansActivity.setKeyword(activity, "");
        }
    }
}
