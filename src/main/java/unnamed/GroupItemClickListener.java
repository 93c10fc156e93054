/*
 * Opens the view for a tapped entry of the list that StrangersPageHandler fills through
 * getFriends.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ActivityCreateNewChat;

public class GroupItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityCreateNewChat chat;
	
	public GroupItemClickListener(ActivityCreateNewChat activityCreateNewChat) {
		this.chat = activityCreateNewChat;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int arg2, long id) {
		// Row positions are one ahead of list indexes: position 1 maps to index 0. Position 0 and
		// positions past the end are ignored, so with 5 entries only positions 1 to 5 respond.
		if (arg2 < 1 || arg2 > ActivityCreateNewChat.getFriends(chat).size()) {
			return;
		}
		chat.inTentView(ActivityCreateNewChat.getFriends(chat).get(arg2 -1));
		
	}

}
