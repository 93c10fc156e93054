/*
 * Resets the friend search keyword to empty whenever the search field loses focus; gaining focus
 * changes nothing.
 */
package unnamed;

import android.view.View;

import com.taltato.app.fragment.ConstactsFrendsFragment;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final ConstactsFrendsFragment fragment;

    public SearchFocusChangeListener(ConstactsFrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            ConstactsFrendsFragment.setKeyword(this.fragment,"");
        }
    }
}
