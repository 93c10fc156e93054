/*
 * Opens the personal-center screen for the comment's bein user when the bound view is clicked,
 * passing that user's id as the "userId" extra; the stored activity both builds the Intent and
 * starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

public class CommentBeinUserClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;
	final Comment comment;

	public CommentBeinUserClickListener(final EventDateilNewActivity activity,
			final Comment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, PersonalCenterActivity.class);
		// Concatenating with "" puts the extra as a String whatever type the getter returns.
		intent.putExtra("userId", "" + comment.getBeinUserId());
		activity.startActivity(intent);
	}
}
