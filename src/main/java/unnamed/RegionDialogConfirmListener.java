/*
 * Confirm handler that reads the current province, city and district from the three wheels and
 * passes them to the dialog's region listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.RegionDialog;
import com.taltato.app.entity.RegionTree;

public class RegionDialogConfirmListener implements View.OnClickListener
{
  final RegionDialog dialog;
  
  public RegionDialogConfirmListener( RegionDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onClick( View v )
  {
    if( RegionDialog.getListener(this.dialog) != null )
    {
      RegionTree province = RegionDialog.getSelectedTree(this.dialog,
          RegionDialog.getProvinceWheel(this.dialog));
      RegionTree city = RegionDialog.getSelectedTree(this.dialog,
          RegionDialog.getCityWheel(this.dialog));
      RegionTree district = RegionDialog.getSelectedTree(this.dialog,
          RegionDialog.getDistrictWheel(this.dialog));
      RegionDialog.getListener(this.dialog).OnRegionSelected(province, city, district);
    }
    
    // The dialog closes whether or not a listener was set.
    this.dialog.dismiss();
  }

}
