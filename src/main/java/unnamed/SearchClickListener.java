/*
 * Click listener that starts a friend search with the text from the search field.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.SearchFriendActivity;

public class SearchClickListener implements View.OnClickListener {
  private final SearchFriendActivity activity;

    public SearchClickListener(SearchFriendActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
     // The text is passed untrimmed, so leading or trailing spaces reach searchFriendsFor as
     // typed.
     SearchFriendActivity.searchFriendsFor(activity, SearchFriendActivity.getSearchEdit(activity).getText().toString());
    }
}
