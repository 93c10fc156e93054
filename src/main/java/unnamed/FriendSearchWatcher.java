/*
 * Every edit sends the whole current text to the activity's search, so typing "abc" makes three
 * calls, for "a", "ab" and "abc".
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltato.app.activity.SearchFriendActivity;

/**
 * Searches again with the typed text after every edit.
 */
public class FriendSearchWatcher implements TextWatcher {

    private final SearchFriendActivity activity;

    public FriendSearchWatcher(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the last character still calls the search, with "".
        SearchFriendActivity.searchFriendsFor(activity, s.toString());
    }
}
