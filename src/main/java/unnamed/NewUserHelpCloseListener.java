/*
 * Closes the new-user help screen by finishing its activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.NewUserHelpActivity;

public class NewUserHelpCloseListener implements View.OnClickListener {
	final NewUserHelpActivity activity;

	public NewUserHelpCloseListener(NewUserHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
