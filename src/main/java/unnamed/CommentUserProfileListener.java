/*
 * Opens the personal center screen for the user who wrote one comment when the bound view is
 * clicked. The adapter's activity is used to build and start the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

class CommentUserProfileListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final Comment comment;

    CommentUserProfileListener(final CommentListAdapter commentListAdapter, final Comment comment1) {
        adapter = commentListAdapter;
        comment = comment1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PersonalCenterActivity.class);
        // The id is turned into text by concatenation, so the receiving screen reads "userId" as a
        // String extra.
        intent.putExtra("userId", "" + comment.getUserId());
        adapter.activity.startActivity(intent);
    }

}
