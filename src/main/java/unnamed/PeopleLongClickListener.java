package unnamed;

import android.view.View;

class PeopleLongClickListener implements View.OnLongClickListener
{
  final ChoosePeopleDialog.PeopleAdapter adapter;
  final int position;
  
  PeopleLongClickListener( ChoosePeopleDialog.PeopleAdapter a , int p )
  {
    this.adapter = a;
    this.position = p;
  }
  
  @Override
  public boolean onLongClick(
      View v )
  {
    CryptoUtil.shake( adapter.dialog.context );
    // The row's state is read before the map is cleared, so a long press toggles this row and
    // collapses every other row.
    boolean expanded = adapter.dialog.selected.get( position );
    adapter.dialog.selected.clear();
    if( expanded )
    {
      adapter.dialog.selected.put( position , false );
    }
    else
    {
      adapter.dialog.selected.put( position , true );
    }
    adapter.notifyDataSetChanged();
    // Returning false leaves the long press unconsumed.
    return false;
  }

}
