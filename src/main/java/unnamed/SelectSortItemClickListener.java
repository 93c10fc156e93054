/*
 * Row tap handler that passes only the tapped position to the SortSelectListener given at
 * construction; it does not dismiss the dialog itself.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.dialog.SelectSortDialog;

public class SelectSortItemClickListener implements AdapterView.OnItemClickListener
{
  final SelectSortDialog dialog;
  final SelectSortDialog.SortSelectListener listener;
  
  public SelectSortItemClickListener( SelectSortDialog d , SelectSortDialog.SortSelectListener l )
  {
    this.dialog = d;
    this.listener = l;
  }
  
  @Override
  public void onItemClick( AdapterView<?> parent , View view , int position , long id )
  {
    this.listener.onClick(position);
  }

}
