/*
 * Done handler that submits the edit field's current text; the dialog closes only if the reply
 * reports success.
 */
package unnamed;

import android.view.View;

class RemarkNameDoneListener implements View.OnClickListener
{
  final RemarkNameDialog dialog;
  
  RemarkNameDoneListener( RemarkNameDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick(
      View v )
  {
    this.dialog.updateRemark( this.dialog.remarkEdit.getText().toString() );
  }

}
