/*
 * Text watcher that hands the full current search text to the activity's applyFilter on every
 * change; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltato.app.activity.AttentionFansActivity;

/**
 * Filters the list as the search text changes.
 */
public class AttentionFansSearchTextWatcher implements TextWatcher {

    final AttentionFansActivity activity;

    public AttentionFansSearchTextWatcher(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each keystroke, deletion or paste, and passes the whole text rather than the
        // changed part.
        AttentionFansActivity.applyFilter(activity, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
