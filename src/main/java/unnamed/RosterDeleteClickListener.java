/*
 * Removes the selected roster entry at a fixed position, then sends message 0 to the activity's
 * handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.taltato.app.activity.ConsociationApplayDateilActivity;

public class RosterDeleteClickListener implements View.OnClickListener {
		final ConsociationApplayDateilActivity activity;
		final int position;

		public RosterDeleteClickListener( ConsociationApplayDateilActivity activity ,int position) {
			this.activity = activity;
			// The index is fixed at construction but applied to the selected list as it is at
			// click time.
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			ConsociationApplayDateilActivity.getEnrollRosterSelected(activity).remove(position);
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		}
	};
