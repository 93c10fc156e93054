package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 回复内容取消事件
 */
public class ReplyCancelClickListener implements View.OnClickListener {

    final CourtyadrNewsDetailActivity activity;
    public ReplyCancelClickListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A reply target equal to getUserId is the same state that shows the plain comment hint.
        CourtyadrNewsDetailActivity.setReplyToUserId(activity, CourtyadrNewsDetailActivity.getUserId(activity));
        CourtyadrNewsDetailActivity.getInputEdit(activity).setHint("输入评论");
    }
}
