/*
 * Opens the personal center screen for the author of one comment when the bound view is clicked.
 * The adapter's activity serves both as the intent's context and as the launcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

class CommentAuthorProfileListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final Comment comment;

    CommentAuthorProfileListener(final CommentListAdapter commentListAdapter, final Comment comment1) {
        adapter = commentListAdapter;
        comment = comment1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PersonalCenterActivity.class);
        // The id is concatenated onto an empty string, so the extra is always sent as a String
        // whatever type getUserId returns.
        intent.putExtra("userId", "" + comment.getUserId());
        adapter.activity.startActivity(intent);
    }

}
