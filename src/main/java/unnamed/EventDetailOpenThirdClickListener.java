package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailOpenThirdClickListener implements View.OnClickListener
{
	final EventDateilNewActivity activity;
	
	public EventDetailOpenThirdClickListener(EventDateilNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Passes true to toggleFocus, the same call the other open listeners make.
		EventDateilNewActivity.toggleFocus(this.activity, true);
	}
}
