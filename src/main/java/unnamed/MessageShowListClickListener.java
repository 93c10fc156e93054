/*
 * A click hides the footer text, shows the load progress, resets the page index to 1 and calls
 * loadNextPage, in that order, so loading the list starts again from page one.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyardMessageActivity;

public class MessageShowListClickListener implements View.OnClickListener {

    final CourtyardMessageActivity activity;
    public MessageShowListClickListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourtyardMessageActivity.getFooterText(activity).setVisibility(View.GONE);
        CourtyardMessageActivity.getLoadProgress(activity).setVisibility(View.VISIBLE);
        CourtyardMessageActivity.setPageIndex(activity, 1);
        CourtyardMessageActivity.loadNextPage(activity);
    }
}
