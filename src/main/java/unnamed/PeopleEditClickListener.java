/*
 * Edit-button handler that reports action type 2 with the row's LinkMan to the dialog's listener,
 * which must already be set.
 */
package unnamed;

import android.view.View;

class PeopleEditClickListener implements View.OnClickListener
{
  final ChoosePeopleDialog.PeopleAdapter adapter;
  final int position;
  
  PeopleEditClickListener( ChoosePeopleDialog.PeopleAdapter a , int p )
  {
    this.adapter = a;
    this.position = p;
  }
  
  @Override
  public void onClick(
      View v )
  {
    adapter.dialog.listener.click( 2 , adapter.dialog.linkMen.get( position ) );
  }

}
