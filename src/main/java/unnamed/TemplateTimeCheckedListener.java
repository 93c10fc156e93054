/*
 * Turns a radio choice in a dialog into a calendar entry, then closes that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.TemplateTime;

import java.util.List;

public class TemplateTimeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final EventDateilNewActivity activity;
	final List list;
	final Dialog dialog;

	public TemplateTimeCheckedListener(final EventDateilNewActivity activity,
			final List list, final Dialog dialog) {
		this.activity = activity;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// checkedId is used as a list index, so radio ids must equal positions 0 to n-1; for
		// example, id 2 adds list.get(2). A cleared group reports -1, which makes get throw.
		EventDateilNewActivity.addToCalendar(activity,
				(TemplateTime) list.get(checkedId));
		// The dialog is cancelled right after the entry is added, so one choice ends it.
		dialog.cancel();
	}
}
