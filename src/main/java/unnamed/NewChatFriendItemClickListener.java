/*
 * Opens the tapped followed user from the new chat screen's list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ActivityCreateNewChat;

public class NewChatFriendItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityCreateNewChat chat;
	
	public NewChatFriendItemClickListener(ActivityCreateNewChat activityCreateNewChat) {
		this.chat = activityCreateNewChat;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and past the list size have no entry, so those taps do nothing. For example,
		// with 3 entries only positions 1 to 3 act.
		if (position < 1 || position > ActivityCreateNewChat.getAttentions(chat).size()) {
			return;
		}
		
		// Reads the list FriendsPageHandler fills; row position 1 maps to index 0.
		chat.inTentView(ActivityCreateNewChat.getAttentions(chat).get(position - 1));
	}

}
