/*
 * Switches the invite screen's tabs by showing or hiding the friends list. It reaches the activity
 * through the activity field of the response handler that created it.
 */
package unnamed;

import android.widget.RadioGroup;

import com.taltato.app.R;
import com.taltato.app.activity.InviteActivity;

class InviteTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	InviteTabCheckedListener(InviteFriendsResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
	
	final InviteFriendsResponseHandler responseHandler;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 获取用户选中的RadioButton的id
		if (checkedId == R.id.rb_my_friends) {
			// Only the friends list's visibility changes here. Any checked id other than the
			// my-friends button hides it.
			InviteActivity.getFriendsListView(responseHandler.activity).setVisibility(android.view.View.VISIBLE);
		} else {
			InviteActivity.getFriendsListView(responseHandler.activity).setVisibility(android.view.View.GONE);
		}
	}
}
