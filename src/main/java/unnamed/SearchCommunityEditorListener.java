/*
 * Reacts to the keyboard's search action on SearchCommunityActivity. It hides the keyboard and
 * copies the search text into the activity's community name. If the text is not empty, it shows a
 * progress dialog and starts a location lookup. It returns true only when a search was started; an
 * empty keyword shows a toast and returns false, as does every other editor action.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.taltato.app.activity.SearchCommunityActivity;

public class SearchCommunityEditorListener implements TextView.OnEditorActionListener {
    final SearchCommunityActivity searchCommunityActivity;

    public SearchCommunityEditorListener(SearchCommunityActivity activity) {
        searchCommunityActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isOull = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) SearchCommunityActivity.getSearchEdit(searchCommunityActivity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(searchCommunityActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            SearchCommunityActivity.setCommunityName(searchCommunityActivity, SearchCommunityActivity.getSearchEdit(searchCommunityActivity).getText().toString());
            // Only an empty string counts as empty, so a keyword made only of spaces passes and
            // starts a search.
            if (SearchCommunityActivity.getCommunityName(searchCommunityActivity) == null || "".equals(SearchCommunityActivity.getCommunityName(searchCommunityActivity))) {
                DialogUtils.showLongToast(searchCommunityActivity, "关键字不能为空...");
            } else {
                // The dialog is stored on the activity instead of in a local variable. The final
                // true makes it indeterminate.
                SearchCommunityActivity.setProgressDialog(searchCommunityActivity, ProgressDialog.show(searchCommunityActivity, "请等待", "地理位置查询中……", true));
                SearchCommunityActivity.startLocationFor(searchCommunityActivity);
                // The action counts as handled only on this branch.
                isOull = true;
            }
        }
        return isOull;
    }
}
