/*
 * Long-pressing a comment vibrates, then opens an operation menu. Its second option depends on
 * ownership: "删除" for the user's own comment, "举报" for anyone else's. The choice is stored in
 * activity.needsRefresh, which DiscussItemOpListener reads to decide between deleting and
 * complaining.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 评论项长按事件
 */
public class DiscussItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CourtyadrNewsDetailActivity activity;
    public DiscussItemLongClickListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        CourtyadrNewsDetailActivity.vibrateOnce(activity);
        // Position 0 is the header. A long press there still vibrates but opens no menu.
        if (position >= 1) {
            CourtyadrNewsDetailActivity.setReplyToUserId(activity, "" + CourtyadrNewsDetailActivity.getDiscussList(activity).get(position - 1).getUserId());
            String switchText;
            if (!CourtyadrNewsDetailActivity.getReplyToUserId(activity).equals(CourtyadrNewsDetailActivity.getUserId(activity))) {
                switchText = "举报";
                activity.needsRefresh = false;
            } else {
                switchText = "删除";
                activity.needsRefresh = true;
            }
            DialogUtils.showDynamicOperation(activity, "", switchText, new DiscussItemOpListener(this, position));
        }
        // Returns false for the header, so the long press is not consumed there.
        return position >= 1;
    }
}
