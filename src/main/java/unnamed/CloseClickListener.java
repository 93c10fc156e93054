/*
 * Click listener that closes the friend-search activity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.SearchFriendActivity;

public class CloseClickListener implements View.OnClickListener{
    private final SearchFriendActivity activity;

    public CloseClickListener(SearchFriendActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Ends the activity without setting a result.
        activity.finish();
    }
}
