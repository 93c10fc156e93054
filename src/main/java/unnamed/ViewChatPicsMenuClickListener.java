/*
 * Opens the more-options popup below the more button, shifted 20 pixels left and 20 pixels up from
 * the default drop-down position.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ViewChatPicsActivity;

public class ViewChatPicsMenuClickListener implements View.OnClickListener{

	final ViewChatPicsActivity activity;
	public ViewChatPicsMenuClickListener(ViewChatPicsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ViewChatPicsActivity.getMorePopup(activity).showAsDropDown(ViewChatPicsActivity.getMoreButton(activity), -20, -20);
	}
}
