package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 留园事详情内容长按事件监听
 */
public class NewsDetailHeaderLongClickListener implements View.OnLongClickListener {

    final CourtyadrNewsDetailActivity activity;
    public NewsDetailHeaderLongClickListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        CourtyadrNewsDetailActivity.vibrateOnce(activity);
        // Both labels are empty; only the first option, copy, has an action.
        DialogUtils.showDynamicOperation(activity, "", "", new CopyContentOpListener(this));
        // Returns false, so the long click is not consumed.
        return false;
    }
}
