/*
 * Cancel handler that dismisses the remark dialog, which also hides the soft keyboard.
 */
package unnamed;

import android.view.View;

class RemarkNameCancelListener implements View.OnClickListener
{
  final RemarkNameDialog dialog;
  
  RemarkNameCancelListener( RemarkNameDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick(
      View v )
  {
    this.dialog.dismiss();
  }

}
