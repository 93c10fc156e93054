/*
 * Click handler that dismisses the ChoosePeopleDialog it was built with, for the dialog's cancel
 * view.
 */
package unnamed;

import android.view.View;

class ChoosePeopleCancelListener implements View.OnClickListener
{
  final ChoosePeopleDialog dialog;
  
  ChoosePeopleCancelListener( ChoosePeopleDialog d )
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
