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
    // Clearing first makes the check below always false, so the long-pressed row becomes the only
    // one selected.
    adapter.dialog.selected.clear();
    if( adapter.dialog.selected.get( position ) )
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
