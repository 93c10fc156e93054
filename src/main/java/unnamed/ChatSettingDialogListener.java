/*
 * Handles the two buttons of a confirmation dialog on the chat settings screen. The right button
 * clears the chat history through ActivityChatSetting.clearHistory, and the left button does
 * nothing.
 */
package unnamed;

import com.taltato.app.activity.ActivityChatSetting;

public class ChatSettingDialogListener implements DialogUtils.TwoButtonCallback {

	final ActivityChatSetting setting;
	
	public ChatSettingDialogListener(ActivityChatSetting activityChatSetting) {
		this.setting = activityChatSetting;
	}
	
	@Override
	public void onLeftClick() {
	}

	@Override
	public void onRightClick() {
		ActivityChatSetting.clearHistory(setting);
	}

}
