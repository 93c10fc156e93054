/*
 * Delete-button handler that posts the contact's id for deletion, then at once removes the row
 * from the shared list and redraws, without waiting for the server reply.
 */
package unnamed;

import android.view.View;

class PeopleDeleteClickListener implements View.OnClickListener
{
  final ChoosePeopleDialog.PeopleAdapter adapter;
  final int position;
  
  PeopleDeleteClickListener( ChoosePeopleDialog.PeopleAdapter a , int p )
  {
    this.adapter = a;
    this.position = p;
  }
  
  @Override
  public void onClick(
      View v )
  {
    adapter.dialog.deleteLinkMan(""+adapter.dialog.linkMen.get( position ).getLinkManId());
    adapter.dialog.linkMen.remove( position );
    adapter.notifyDataSetChanged();
  }

}
