/*
 * A Runnable that redraws the adapter of the first tag page in the edit-tags activity.
 */
package unnamed;

import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.adapter.NameplatListAdapterNew;

public class EditTagsRefreshTask implements Runnable
{	
	final EditTagsActivity activity;
	
	public EditTagsRefreshTask(EditTagsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// An empty adapter list is skipped, so get(0) cannot throw.
		if (EditTagsActivity.getAdapters(this.activity).size() > 0)
		{
			((NameplatListAdapterNew) EditTagsActivity.getAdapters(this.activity).get(0)).notifyDataSetChanged();
		}
	}
}
