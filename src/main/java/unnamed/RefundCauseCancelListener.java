/*
 * Cancel handler that gets the RefundCauseDialog's listener through a static accessor and calls
 * onCancle; it does not dismiss the dialog.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.RefundCauseDialog;

public class RefundCauseCancelListener implements View.OnClickListener
{
  final RefundCauseDialog dialog;
  
  public RefundCauseCancelListener( RefundCauseDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick( View v )
  {
    RefundCauseDialog.getListener(this.dialog).onCancle();
  }

}
