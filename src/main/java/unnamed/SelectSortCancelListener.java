/*
 * Cancel handler that dismisses the sort dialog without calling its sort listener.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.SelectSortDialog;

public class SelectSortCancelListener implements View.OnClickListener
{
  final SelectSortDialog dialog;
  
  public SelectSortCancelListener( SelectSortDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick( View v )
  {
    this.dialog.dismiss();
  }

}
