/*
 * Opens the personal center screen for the user who wrote the first entry of the comment's event
 * discussion list when the bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

class CommentFirstUserClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final Comment comment;

    CommentFirstUserClickListener(final CommentListAdapter commentListAdapter, final Comment comment1) {
        adapter = commentListAdapter;
        comment = comment1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PersonalCenterActivity.class);
        // Index 0 is read directly, so the discussion list must hold at least one entry by the
        // time of the click.
        intent.putExtra("userId", "" + comment.getEventDiscussList().get(0).getUserId());
        adapter.activity.startActivity(intent);
    }

}
