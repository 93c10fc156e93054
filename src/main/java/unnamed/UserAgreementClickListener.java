/*
 * Opens StatementActivity on the bundled protocol.html asset. The page location goes under
 * "content" and the heading under "title", so that screen shows the user agreement.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.StatementActivity;
import com.taltato.app.activity.VerificationCodeActivity;

/**
 * 我同意用户协议点击事件
 */
public class UserAgreementClickListener implements View.OnClickListener{

	final VerificationCodeActivity activity;
	public UserAgreementClickListener(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, StatementActivity.class);
		intent.putExtra("content", "file:///android_asset/protocol.html");
		intent.putExtra("title", "用户协议");
		activity.startActivity(intent);
	}
}
