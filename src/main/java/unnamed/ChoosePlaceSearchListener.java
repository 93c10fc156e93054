/*
 * Handles the keyboard search action on the place-search input. It hides the keyboard and reads
 * the text as the keyword. An empty keyword gets a toast. Otherwise any open progress dialog is
 * replaced with a new indeterminate one and the search is started. The POI result listener
 * dismisses that dialog when results arrive.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.taltato.app.activity.ChoosePlaceActivity;

public class ChoosePlaceSearchListener implements TextView.OnEditorActionListener {
    final ChoosePlaceActivity choosePlaceActivity;

    public ChoosePlaceSearchListener(ChoosePlaceActivity choosePlaceActivity) {
        this.choosePlaceActivity = choosePlaceActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The method returns true only when a search was started. Other editor actions and empty
        // keywords return false, so the event is not consumed.
        boolean flag = false;
        if (i == EditorInfo.IME_ACTION_SEARCH) { // 搜索按钮
            InputMethodManager imm = (InputMethodManager) ChoosePlaceActivity.getSearchInput(choosePlaceActivity)
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before validation, so it also closes when the keyword is
            // empty.
            imm.hideSoftInputFromWindow(choosePlaceActivity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            ChoosePlaceActivity.setKeyword(choosePlaceActivity, ChoosePlaceActivity.getSearchInput(choosePlaceActivity).getText().toString());
            // Only an empty keyword is rejected; a keyword of spaces passes and is searched.
            if (ChoosePlaceActivity.getKeyword(choosePlaceActivity) == null || "".equals(ChoosePlaceActivity.getKeyword(choosePlaceActivity))) {
                DialogUtils.showLongToast(choosePlaceActivity, "关键字不能为空...");
            } else {
                // An open dialog is dismissed first so that repeated searches do not stack
                // dialogs.
                if (ChoosePlaceActivity.getProgressDialog(choosePlaceActivity) != null && ChoosePlaceActivity.getProgressDialog(choosePlaceActivity).isShowing()) {
                    ChoosePlaceActivity.getProgressDialog(choosePlaceActivity).dismiss();
                }
                ChoosePlaceActivity.setProgressDialog(choosePlaceActivity, ProgressDialog.show(
                        choosePlaceActivity, "请等待", "地理位置查询中……", true));

                choosePlaceActivity.search(ChoosePlaceActivity.getKeyword(choosePlaceActivity));
                flag = true;
            }
        }
        return flag;
    }
}
