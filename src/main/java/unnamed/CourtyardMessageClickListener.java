package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.fragment.CourtyardFragment;

// listener to show message board when clicked
public class CourtyardMessageClickListener implements View.OnClickListener {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CourtyardMessageClickListener(CourtyardFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * The clicked view is ignored, and the fragment must still be attached to its activity for
	 * startActivity to work.
	 */
	@Override
	public void onClick(View v) {
		// skip to message board activity
		fragment.startActivity(new Intent(fragment.getActivity(), CourtyardMessageActivity.class));
	}
}
