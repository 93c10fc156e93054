/*
 * Row tap handler that clears every expanded selection and hides this row's operate panel
 * directly. It then reports type 3 with the tapped contact to the dialog's listener.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;

class PeopleItemClickListener implements View.OnClickListener
{
  final ChoosePeopleDialog.PeopleAdapter adapter;
  final int position;
  
  PeopleItemClickListener( ChoosePeopleDialog.PeopleAdapter a , int p )
  {
    this.adapter = a;
    this.position = p;
  }
  
  @Override
  public void onClick(
      View v )
  {
    adapter.dialog.selected.clear();
    v.findViewById( R.id.ll_perate ).setVisibility( View.GONE );
    adapter.dialog.listener.click( 3 , adapter.dialog.linkMen.get( position ) );
  }

}
