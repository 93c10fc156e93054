/*
 * Opens the personal-center screen for the author of the first reply under a comment, passing that
 * author's id as the "userId" String extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

public class CommentFirstReplyUserClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;
	final Comment comment;

	public CommentFirstReplyUserClickListener(
			final EventDateilNewActivity activity, final Comment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, PersonalCenterActivity.class);
		// Only index 0 of the discussion list is read, so an empty list throws
		// IndexOutOfBoundsException inside onClick, and nothing here catches it.
		intent.putExtra("userId", ""
				+ comment.getEventDiscussList().get(0).getUserId());
		activity.startActivity(intent);
	}
}
