/*
 * Clears the dialog's row selection, so panels collapse when the list next redraws, then reports
 * type 1 with a null contact to the listener if one is set.
 */
package unnamed;

import android.view.View;

class ChoosePeopleClearListener implements View.OnClickListener
{
  final ChoosePeopleDialog dialog;
  
  ChoosePeopleClearListener( ChoosePeopleDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick(
      View v )
  {
    this.dialog.selected.clear();
    if( this.dialog.listener != null )
    {
    this.dialog.listener.click( 1 , null );
    }
  }

}
