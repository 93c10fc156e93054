/*
 * Handles the two buttons of the resend dialog for a failed courtyard post. The left button
 * removes the pending status at index 0. The right button clears its failed state and resends the
 * stored record and image paths through the host activity's service.
 */
package unnamed;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.fragment.CourtyardFragment;

// dialog listener for PostFailRetryCallback
class PostFailDialogListener implements DialogUtils.TwoButtonCallback {
	// outer class
	final PostFailRetryCallback owner;
	
	PostFailDialogListener(PostFailRetryCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLeftClick() {
		// Relies on the failed post still being the first status, where the post receiver put it.
		CourtyardFragment.getStatuses(owner.fragment).remove(0);
		CourtyardFragment.getNewsAdapter(owner.fragment).notifyDataSetChanged();
	}
	
	@Override
	public void onRightClick() {
		// post news
		DialogUtils.showLongToast(owner.fragment.getActivity(), "发送中...");
		// The post state is reset to empty before the resend; a later failure broadcast sets it
		// back to "1". The host activity must be a HomeActivity, or the cast throws.
		CourtyardFragment.getStatuses(owner.fragment).get(0).setPostState("");
		((HomeActivity) owner.fragment.getActivity())
				.getmXxService()
				.postNew(CourtyardFragment.getDailyRecord(owner.fragment), CourtyardFragment.getImageUrls(owner.fragment));
		CourtyardFragment.getNewsAdapter(owner.fragment).notifyDataSetChanged();
	}
}
