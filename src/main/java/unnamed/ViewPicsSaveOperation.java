/*
 * Dialog callback whose first option saves the current picture on a new thread, because the
 * download blocks; the second option does nothing.
 */
package unnamed;

import com.taltato.app.activity.ViewPicsActivity;

public class ViewPicsSaveOperation implements DialogUtils.DynamicOperationCallback{
	
	final ViewPicsActivity activity;
	public ViewPicsSaveOperation(ViewPicsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void firstOp() {
		new Thread(new ViewPicsSaveTask(this)).start();
	}

	@Override
	public void secondOp() {}
}
