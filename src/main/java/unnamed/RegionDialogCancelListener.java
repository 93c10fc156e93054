/*
 * Cancel handler that dismisses the region dialog without notifying its listener.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.RegionDialog;

public class RegionDialogCancelListener implements View.OnClickListener
{
  final RegionDialog dialog;
  
  public RegionDialogCancelListener( RegionDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick( View v )
  {
    this.dialog.dismiss();
  }

}
