/*
 * Confirm handler that passes the dialog's selected index to its listener's onClick; the checkbox
 * handler sets that index to -1 when a box is unticked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.RefundCauseDialog;

public class RefundCauseConfirmListener implements View.OnClickListener
{
  final RefundCauseDialog dialog;
  
  public RefundCauseConfirmListener( RefundCauseDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick( View v )
  {
    RefundCauseDialog.getListener(this.dialog).onClick( RefundCauseDialog.getSelectedIndex(this.dialog) );
  }

}
