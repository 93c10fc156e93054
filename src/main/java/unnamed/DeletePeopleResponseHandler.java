/*
 * Handles the delete-contact reply by parsing it into ResponseBody and comparing its flag with
 * "1". The comparison result is discarded, and HTTP failures are ignored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class DeletePeopleResponseHandler extends AsyncHttpResponseHandler
{
  final ChoosePeopleDialog dialog;
  
  DeletePeopleResponseHandler( ChoosePeopleDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onSuccess(
      int statusCode , Header[] headers , byte[] responseBody )
  {
    try
    {
      // A null flag or an unparsable body throws here, and the catch swallows it.
      ResponseBody rspBody = JSON.parseObject( responseBody ,
          ResponseBody.class );
      // 只读取返回标志,结果不做处理
      rspBody.getFlag().equals( "1" );
    }
    catch( Exception e )
    {
    }
  }

  @Override
  public void onFailure(
      int statusCode , Header[] headers , byte[] responseBody ,
      Throwable error )
  {
  }

}
