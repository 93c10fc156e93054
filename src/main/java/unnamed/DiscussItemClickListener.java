/*
 * Tapping a comment row makes that comment the reply target. The row's user id, nickname and
 * discuss id are stored on the activity as strings. The input hint becomes "回复 <nickname>", unless
 * the row is the user's own comment, which gets the plain comment hint.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 评论项点击事件
 */
public class DiscussItemClickListener implements AdapterView.OnItemClickListener {

    final CourtyadrNewsDetailActivity activity;
    public DiscussItemClickListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the header view are ignored. position - 1 maps list positions to discussList
        // indexes, because the header takes position 0; for example, position 3 reads index 2.
        if (view != CourtyadrNewsDetailActivity.getHeaderView(activity)) {
            CourtyadrNewsDetailActivity.setReplyToUserId(activity, "" + CourtyadrNewsDetailActivity.getDiscussList(activity).get(position - 1).getUserId());
            CourtyadrNewsDetailActivity.setTempText(activity, "" + CourtyadrNewsDetailActivity.getDiscussList(activity).get(position - 1).getNickName());
            CourtyadrNewsDetailActivity.setFatherDiscussId(activity, "" + CourtyadrNewsDetailActivity.getDiscussList(activity).get(position - 1).getDaliyDiscussId());
            // A reply to one's own comment falls back to the plain hint, the same state
            // ReplyCancelClickListener restores.
            if (!CourtyadrNewsDetailActivity.getReplyToUserId(activity).equals(CourtyadrNewsDetailActivity.getUserId(activity))) {
                CourtyadrNewsDetailActivity.getInputEdit(activity).setHint("回复 " + CourtyadrNewsDetailActivity.getDiscussList(activity).get(position - 1).getNickName());
            } else {
                CourtyadrNewsDetailActivity.getInputEdit(activity).setHint("输入评论");
            }
        }
    }
}
