/*
 * Reruns the fragment's user filter with the current text on every edit; the before and after
 * callbacks stay empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltato.app.fragment.ConstactsFrendsFragment;

/**
 * Filters the friends list as the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {

    final ConstactsFrendsFragment fragment;

    public SearchTextWatcher(ConstactsFrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole field is passed each time, not just the changed span, so clearing it passes an
        // empty string.
        ConstactsFrendsFragment.filterUsersOf(fragment, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
