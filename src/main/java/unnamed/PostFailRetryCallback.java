/*
 * When the news adapter reports a failed post, shows a two-button resend dialog.
 * PostFailDialogListener handles the dialog's buttons and reads the fragment field kept here.
 */
package unnamed;

import com.taltato.app.fragment.CourtyardFragment;

// callbacks to retry post job
public class PostFailRetryCallback implements CourtyardNewsAdapter.OnNewsFailListener {
	// captured fragment
	final CourtyardFragment fragment;

	public PostFailRetryCallback(CourtyardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFail() {
		DialogUtils.showTwoButtonDialog(fragment.getActivity(), true, "重发动态", "放弃", "重发",
				new PostFailDialogListener(this));
	}
}
