/*
 * Opens the personal center screen for the comment's getBeinUserId user, starting it from the
 * adapter's activity. The id is sent as a String extra under "userId", built by joining it to an
 * empty string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

class CommentAuthorClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final Comment comment;

    CommentAuthorClickListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent intentPerson = new Intent(adapter.activity, PersonalCenterActivity.class);
        intentPerson.putExtra("userId", ""+comment.getBeinUserId());
        adapter.activity.startActivity(intentPerson);
    }
}
