/*
 * Opens the personal center of a comment's author from the event detail screen when the author's
 * view is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Comment;

public class EventDetailCommentAuthorClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;
	final Comment comment;

	public EventDetailCommentAuthorClickListener(final EventDateilNewActivity activity,
			final Comment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, PersonalCenterActivity.class);
		// The id goes as a string extra under "userId", the same key and form the status avatar
		// listener uses.
		intent.putExtra("userId", "" + comment.getUserId());
		activity.startActivity(intent);
	}
}
