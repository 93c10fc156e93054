/*
 * Closes the detail tab activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.DetailTabActivity;

public class DetailTabBackClickListener implements View.OnClickListener
{
	final DetailTabActivity activity;
	
	public DetailTabBackClickListener(DetailTabActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
}
