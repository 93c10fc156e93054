package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.taltato.app.activity.SearchFriendActivity;
import com.taltato.app.entity.User;

/**
 * Checkbox listener from a friend row that returns the row's user to the caller and closes the
 * search activity.
 */
public class InviteCheckListener implements CompoundButton.OnCheckedChangeListener{
	private final User user;
	private final SearchFriendActivity.FriendAdapter owner;
	public InviteCheckListener(SearchFriendActivity.FriendAdapter owner,User user){
		this.owner=owner;
		this.user=user;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Checking returns result code 1 and unchecking returns 2. Both carry the same user extra
		// and finish the activity, so each toggle ends the screen.
		if(isChecked){
			Intent intent=new Intent();
			intent.putExtra("user", user);
			owner.activity.setResult(1, intent);
			owner.activity.finish();
		}else{
			Intent intent=new Intent();
			intent.putExtra("user", user);
			owner.activity.setResult(2, intent);
			owner.activity.finish();
		}
		
	}
	
}
