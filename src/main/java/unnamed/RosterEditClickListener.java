/*
 * Opens AddLinkManActivity with the given roster entry as the "linkman" extra. It is started for a
 * result with request code 4, distinct from code 3 used by LinkManSelectCallback.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.AddLinkManActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.EnrollRoster;

public class RosterEditClickListener implements View.OnClickListener {
		final ConsociationApplayDateilActivity activity;
		final EnrollRoster roster;
		
		
		public RosterEditClickListener(ConsociationApplayDateilActivity activity,EnrollRoster roster) {
			this.activity = activity;
			this.roster = roster;
		}


		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ConsociationApplayDateilActivity.getContext(activity), AddLinkManActivity.class);
			intent.putExtra("linkman", roster);
			activity.startActivityForResult(intent, 4);
		}
	};
