/*
 * Back button for the post screen: it leaves at once when nothing was entered, and otherwise asks
 * first.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PostNew;

public class PostNewBackClickListener implements View.OnClickListener {
    final PostNew activity;

    public PostNewBackClickListener(PostNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At most one path means only the trailing empty entry remains. Whitespace-only text
        // counts as empty.
        if ("".equals(PostNew.getContentEdit(activity).getText().toString().trim())
                && PostNew.getPhotoPaths(activity).size() <= 1) {
            activity.finish();
        } else {
            DialogUtils.showTwoButtonDialog(activity, true, "你要放弃发布动态吗?", "取消",
                    "确定", new DiscardConfirmListener(this));
        }
    }
}
