package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.adapter.LookBackCommentAdapter;
import com.taltato.app.entity.ActiveReviewDiscuss;

/**
 * Click handler for a review comment row. It builds a personal center intent carrying the
 * commenter's userId.
 */
public class LookBackCommentAvatarClickListener implements View.OnClickListener {
    final LookBackCommentAdapter adapter;

    final int position;

    public LookBackCommentAvatarClickListener(LookBackCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        LookBackCommentAdapter.getContext(this.adapter).startActivity(new Intent(LookBackCommentAdapter.getContext(this.adapter), PersonalCenterActivity.class).putExtra("userId", LookBackCommentAdapter.getDiscusses(this.adapter).get(this.position).getUserId()));
    }
}
