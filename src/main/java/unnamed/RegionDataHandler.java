/*
 * Handles the reply to a region lookup by filling one wheel of a RegionDialog, then starts the
 * lookup for the next wheel down, so a province reply cascades to city and then district. It
 * clears the wheel's adapter data and adds the parsed RegionTree list. It then selects the row
 * whose id matches the preselected region, or row 0 when none was given. Parse errors are printed,
 * and they stop the cascade.
 */
package unnamed;

import android.text.TextUtils;
import android.wheel.module.WheelView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.dialog.RegionDialog;
import com.taltato.app.entity.RegionTree;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class RegionDataHandler extends AsyncHttpResponseHandler
{
  final RegionDialog dialog;
  final WheelView wheelView;
  final String regionName;
  final RegionTree selectedRegion;
  
  public RegionDataHandler( RegionDialog d, WheelView wv, String name,
      RegionTree selectedRegion )
  {
    this.dialog = d;
    this.wheelView = wv;
    this.regionName = name;
    this.selectedRegion = selectedRegion;
  }
  
  @Override
  public void onSuccess( int status , Header[] headers , byte[] bytes )
  {
    LogUtils.i("bytes----->>>" + new String( bytes ));
    try
    {
      ResponseBody rspBody = JSON.parseObject( bytes , ResponseBody.class );
      // An empty content string leaves the wheel's old data in place.
      if( !TextUtils.isEmpty( rspBody.getContent() ) )
      {
        RegionSelectAdapter adapter = (RegionSelectAdapter)wheelView.getViewAdapter();
        adapter.getData().clear();
        // Wheels other than province and city get a leading placeholder entry built from
        // regionName.
        if( wheelView != RegionDialog.getProvinceWheel(this.dialog) && wheelView != RegionDialog.getCityWheel(this.dialog) )
        {
          adapter.getData().add( new RegionTree( regionName, "closed" , "空" ) );
        }
        adapter.getData().addAll( JSON.parseArray( rspBody.getContent() , RegionTree.class ) );
        if( selectedRegion != null )
        {
          // The id match ignores case; when nothing matches, the wheel keeps its current item.
          for( int i=0,size = adapter.getData().size();i<size;i++ )
          {
            RegionTree r = adapter.getData().get(i);
            if( selectedRegion.getId().equalsIgnoreCase(r.getId()) )
            {
              wheelView.setCurrentItem(i);
              break;
            }
          }
        }
        else
        {
          if( adapter.getData().size() > 0 )
          {
            wheelView.setCurrentItem(0);
          }
        }
        
        // Redraws the wheel after its data changes and before the next level reads its current
        // item.
        wheelView.invalidateWheel( true );
        
        if( wheelView == RegionDialog.getProvinceWheel(this.dialog))
        {
          // The province's current item gives the parent id for the city request; with an empty
          // list, get throws and the catch ends the cascade.
          RegionTree model = ((RegionSelectAdapter)RegionDialog.getProvinceWheel(this.dialog).getViewAdapter()).getData()
              .get( RegionDialog.getProvinceWheel(this.dialog).getCurrentItem() );
          RegionDialog.loadRegions(this.dialog, model.getId(), RegionDialog.getCityWheel(this.dialog), RegionDialog.getSelectedCity(this.dialog));
        }
        else if( wheelView == RegionDialog.getCityWheel(this.dialog))
        {
          // Same step one level down: the current city loads the districts.
          RegionTree model = ((RegionSelectAdapter)RegionDialog.getCityWheel(this.dialog).getViewAdapter()).getData()
              .get( RegionDialog.getCityWheel(this.dialog).getCurrentItem() );
          RegionDialog.loadRegions(this.dialog, model.getId(), RegionDialog.getDistrictWheel(this.dialog), RegionDialog.getSelectedDistrict(this.dialog));
        }
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    
  }

}
