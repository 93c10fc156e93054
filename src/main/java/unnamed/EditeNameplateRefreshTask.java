/*
 * A Runnable that redraws the adapter of the first tag page in the edit-nameplate activity.
 */
package unnamed;

import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.adapter.NameplatListAdapterNew;

public class EditeNameplateRefreshTask implements Runnable
{
	final EditeNameplateActivity activity;
	
	public EditeNameplateRefreshTask(EditeNameplateActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// An empty adapter list is skipped, so get(0) cannot throw.
		if (EditeNameplateActivity.getAdapters(this.activity).size() > 0)
		{
			((NameplatListAdapterNew) EditeNameplateActivity.getAdapters(this.activity).get(0)).notifyDataSetChanged();
		}
	}
}
