/*
 * Sends a click on a comment avatar to the personal-center screen of the comment's own author.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

/**
 * Avatar click with the same target and extra as EventDetailCommentAuthorClickListener; change both
 * together.
 */
public class CommentUserAvatarClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;
	final Comment comment;

	public CommentUserAvatarClickListener(final EventDateilNewActivity activity,
			final Comment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, PersonalCenterActivity.class);
		// This uses the same "userId" key and the same String conversion as the reply and
		// bein-user listeners in this package, so the target screen gets the id in one form from
		// all of them.
		intent.putExtra("userId", "" + comment.getUserId());
		activity.startActivity(intent);
	}
}
