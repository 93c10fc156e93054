package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.activity.MyActivitiesActivity;

/**
 * "btn_delete": an event was deleted, so the screen leaves edit mode as 取消 does.
 */
public class MyActivitiesDeleteReceiver extends BroadcastReceiver {
	final MyActivitiesActivity activity;

	public MyActivitiesDeleteReceiver(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		new MyActivitiesCancelClickListener(activity).onClick(null);
	}
}
