/*
 * Keeps the invite screen's selection map in step with a friend's checkbox on each click. The
 * selection map lives on the activity and is keyed by user id, and the selected-count label is
 * rebuilt from that map's size.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.User;

public class FriendCheckClickListener implements View.OnClickListener {

	public FriendCheckClickListener(InviteActivity.UserListAdapter adapter, User user, CheckBox checkBox) {
		this.adapter = adapter;
		this.user = user;
		this.checkBox = checkBox;
	}

	final InviteActivity.UserListAdapter adapter;
	final User user;
	final CheckBox checkBox;

	@Override
	public void onClick(View v) {
		// 如果 MAP中 没有 user的 userId值,即点击之前是未选中，点击之后是选择中
		if (!InviteActivity.getSelectedUsers(adapter.getActivity()).containsKey(user.getUserId())) {
			// The map may hold at most 10 users. An 11th pick is refused and the box is reset to
			// unchecked so it matches the map.
			if (InviteActivity.getSelectedUsers(adapter.getActivity()).size() >= 10) {
				checkBox.setChecked(false);
				DialogUtils.showLongToast(adapter.getActivity().getApplicationContext(), "一次最多邀请10个好友");
			} else {
				InviteActivity.getSelectedUsers(adapter.getActivity()).put(user.getUserId(), user);
			}
		} else {
			// 否则从userId-user对应的Map中移除
			InviteActivity.getSelectedUsers(adapter.getActivity()).remove(user.getUserId());
		}
		// Runs after every branch, including a refused pick, so the label always shows the map's
		// current size.
		InviteActivity.getCheckedCountView(adapter.getActivity()).setText(String.valueOf(InviteActivity.getSelectedUsers(adapter.getActivity()).size()));
	}
}
